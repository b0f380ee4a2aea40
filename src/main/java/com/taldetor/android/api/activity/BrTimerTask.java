/*
 * A TimerTask that keeps the FriendsFetchListener it is given at construction in a final field.
 */
package com.taldetor.android.api.activity;

import java.util.TimerTask;

class BrTimerTask extends TimerTask
{
    final  FriendsFetchListener task;
   
    BrTimerTask(FriendsFetchListener task)
    {
        this.task = task;
    }
    
    @Override
    public void run() {
    }
}
