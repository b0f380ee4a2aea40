/*
 * Runs when the progress dialog is cancelled. It closes TumblrOAuthActivity with
 * RESULT_FIRST_USER, the same code the back key returns, so callers can tell it apart from an
 * error result.
 */
package com.taldetor.android.tumblr;

import android.app.Activity;
import android.content.DialogInterface;

class TumblrCancelListener implements DialogInterface.OnCancelListener 
{
    final TumblrOAuthActivity activity;

    TumblrCancelListener(TumblrOAuthActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onCancel(DialogInterface dialog) 
    {
        activity.setResult(Activity.RESULT_FIRST_USER);
        activity.finish();
    }
    
}
