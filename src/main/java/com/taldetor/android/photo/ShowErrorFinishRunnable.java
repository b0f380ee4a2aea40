/*
 * Runnable that shows the sc_error message as a toast with duration 0, which is
 * Toast.LENGTH_SHORT, and then finishes the activity.
 */
package com.taldetor.android.photo;

import android.widget.Toast;

class ShowErrorFinishRunnable implements Runnable
{
    final MainActivity activity;

    ShowErrorFinishRunnable(MainActivity activity)
    {
        this.activity = activity;
    }

    public void run()
    {
        Toast.makeText(activity, activity.getString(R.string.sc_error), 0).show();
        activity.finish();
    }
}
