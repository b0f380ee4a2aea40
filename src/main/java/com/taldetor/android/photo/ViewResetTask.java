/*
 * Runnable that switches the activity's ad flipper back to its first child, at index 0.
 */
package com.taldetor.android.photo;

class ViewResetTask
    implements Runnable
{

    final ScheduledAdFlipTask task;

    ViewResetTask(ScheduledAdFlipTask adfliptask)
    {
        task = adfliptask;
    }

    public void run()
    {
        task.activity.adFlipper.setDisplayedChild(0);
    }
}
