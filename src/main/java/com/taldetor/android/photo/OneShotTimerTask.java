package com.taldetor.android.photo;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs its task once, then cancels the timer so the timer's thread ends.
 */
class OneShotTimerTask extends TimerTask
{
    private final Timer timer;
    private final TimerTask task;
    
    
    OneShotTimerTask(Timer timer, TimerTask task)
    {
        this.timer=timer;
        this.task=task;
    }
    
    
    public void run()
    {
        try
        {
            task.run();
        }
        finally
        {
            timer.cancel();
        }
    }
}
