/*
 * Runnable that shows the sc_error message as a short toast and leaves the activity running.
 */
package com.taldetor.android.photo;

import android.widget.Toast;

class ShowErrorRunnable implements Runnable
{
    final MainActivity activity;

    ShowErrorRunnable(MainActivity activity)
    {
        this.activity = activity;
    }

    public void run()
    {
        Toast.makeText(activity, activity.getString(R.string.sc_error), 0).show();
    }
}
