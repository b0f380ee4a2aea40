/*
 * Click handler that saves an applied frame: it exports the image with flag false, shows a
 * cancellable processing dialog and runs ProcessRunnable on a new thread.
 */
package com.taldetor.android.photo;

import android.app.ProgressDialog;
import android.view.View;

import garteto.util.Analytics;

class FrameDoneClickListener implements android.view.View.OnClickListener
{
    final MainActivity activity;

    FrameDoneClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        if(MainActivity.frameApplied)
        {
            MainActivity.exportImage(activity, false);
            // Because frameApplied is cleared before the worker starts, a second click during the
            // save does nothing.
            MainActivity.frameApplied = false;
            activity.progressDialog = ProgressDialog.show(activity, "", activity.getString(R.string.y_wait_processing), true, true);
            (new Thread(new ProcessRunnable(this))).start();
            Analytics.getInstance(activity).trackEvent("main:frame_done");
        }
    }
}
