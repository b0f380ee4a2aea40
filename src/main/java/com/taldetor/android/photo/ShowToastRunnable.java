/*
 * Runnable that shows the sc_stored message as a short toast without finishing the activity.
 */
package com.taldetor.android.photo;

import android.widget.Toast;

class ShowToastRunnable implements Runnable
{
    final MainActivity activity;

    ShowToastRunnable(MainActivity activity)
    {
        this.activity = activity;
    }

    public void run()
    {
        Toast.makeText(activity, activity.getString(R.string.sc_stored), 0).show();
    }
}
