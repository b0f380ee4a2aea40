/*
 * Shows the no-connection dialog for TumblrOAuthActivity. postOnUiThread passes it to
 * runOnUiThread so the dialog is created on the UI thread.
 */
package com.taldetor.android.tumblr;

import android.os.Handler;

import garteto.util.DialogHelper;

class TumblrShowDialogRunnable implements Runnable
{
    final TumblrOAuthActivity activity;
    
    TumblrShowDialogRunnable(TumblrOAuthActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        DialogHelper.showNoConnectionDialog(activity, new Handler());
    }
}
