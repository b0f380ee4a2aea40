/*
 * Shown by startTwitterPost through runOnUiThread when offline; the no-argument Handler created in
 * run binds to the UI thread's looper, since run executes there.
 */
package com.taldetor.android.ui.share;

import android.app.Activity;
import android.os.Handler;
import garteto.util.DialogHelper;

class TwitterPostFallback implements Runnable
{
    private final Activity activity;
    
    TwitterPostFallback(final Activity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        DialogHelper.showNetworkErrorDialog(this.activity, new Handler());
    }
}
