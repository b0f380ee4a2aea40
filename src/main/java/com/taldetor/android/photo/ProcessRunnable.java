/*
 * Worker body that saves the framed image off the UI thread, then posts ResetViewTask to the UI
 * thread.
 */
package com.taldetor.android.photo;

class ProcessRunnable implements Runnable
{
    /**
     * This field holds the click listener, not the activity; MainActivity is reached as
     * activity.activity.
     */
    final FrameDoneClickListener activity;

    ProcessRunnable(FrameDoneClickListener activity)
    {
        this.activity = activity;
    }

    public void run()
    {
        activity.activity.mainView.saveFramed();
        activity.activity.runOnUiThread(new ResetViewTask(this));
    }
}
