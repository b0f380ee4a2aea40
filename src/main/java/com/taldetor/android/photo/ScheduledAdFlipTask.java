package com.taldetor.android.photo;

import java.util.TimerTask;

/**
 * Runs on the Timer thread when a promo has been shown long enough, and flips the ad area back
 * on the UI thread.
 */
class ScheduledAdFlipTask
    extends TimerTask
{

    final MainActivity activity;

    ScheduledAdFlipTask(MainActivity activity)
    {
        this.activity = activity;
    }

    public void run()
    {
        activity.runOnUiThread(new ViewResetTask(this));
    }
}
