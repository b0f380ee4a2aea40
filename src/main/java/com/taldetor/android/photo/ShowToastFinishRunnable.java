/*
 * Runnable that shows the sc_stored message as a short toast and then finishes the activity
 * straight away.
 */
package com.taldetor.android.photo;

import android.widget.Toast;

class ShowToastFinishRunnable implements Runnable
{
    final MainActivity activity;

    ShowToastFinishRunnable(MainActivity activity)
    {
        this.activity = activity;
    }

    public void run()
    {
        Toast.makeText(activity, activity.getString(R.string.sc_stored), 0).show();
        activity.finish();
    }
}
