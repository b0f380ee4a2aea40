/*
 * Handles the login button. With no network it posts the no-connection dialog to the UI thread and
 * finishes the activity with the connection error. Otherwise it shows the progress dialog and
 * starts TumblrLoginThread, which checks the typed credentials off the UI thread.
 */
package com.taldetor.android.tumblr;

import android.view.View;

import com.taldetor.android.R;

import garteto.util.NetworkUtils;
import garteto.util.UpdateDialogs;

class TumblrLoginClickListener implements View.OnClickListener 
{
    final TumblrOAuthActivity activity; 
    
    TumblrLoginClickListener(TumblrOAuthActivity activity)
    {
        this.activity = activity;
    }
    
    public void onClick(View v)
    {
        if (!NetworkUtils.isNetworkAvailable(activity))
        {
            activity.postOnUiThread();
            activity.finishWithError(activity.getString(R.string.err_connection));
        }
        else 
        {
            UpdateDialogs.showDialogSafely(activity, activity.progressDialog);
            new TumblrLoginThread(this).start();
        }
    }
}
