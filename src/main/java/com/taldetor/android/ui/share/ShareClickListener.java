/*
 * On click, starts a TumblrPostThread when a network is available; otherwise it shows the
 * activity's network error and starts nothing.
 */
package com.taldetor.android.ui.share;

import android.view.View;

import garteto.util.NetworkUtils;

class ShareClickListener implements View.OnClickListener
{
    final SaveExportActivity activity;

    ShareClickListener(final SaveExportActivity activity) {
        this.activity = activity;
    }

    public void onClick(final View clickedView) {
        if (!NetworkUtils.isNetworkAvailable(this.activity.activity)) {
            this.activity.showNetworkError();
            return;
        }
        new TumblrPostThread(this).start();
    }
}
