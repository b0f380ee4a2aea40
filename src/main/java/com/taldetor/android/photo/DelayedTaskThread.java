/*
 * Thread that creates a Timer and schedules a GeolocationTextTask, wrapped in a OneShotTimerTask
 * together with that Timer, to run after 3000 ms.
 */
package com.taldetor.android.photo;

import java.util.Timer;

class DelayedTaskThread extends Thread
{
    final MainActivity activity;
    
    
    DelayedTaskThread(MainActivity activity)
    {
        this.activity=activity;
    }
    
    
    public void run()
    {
        Timer timer = new Timer();
        timer.schedule(new OneShotTimerTask(timer, new GeolocationTextTask(this)), 3000L);
    }
}
