/*
 * On click, checks connectivity first: with no network it shows the activity's network error and
 * returns; otherwise it starts a FoursquareCheckinThread.
 */
package com.taldetor.android.ui.share;

import android.view.View;

import garteto.util.NetworkUtils;

class FacebookClickListener implements View.OnClickListener {
    final SaveExportActivity activity;
    
    FacebookClickListener(SaveExportActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (!NetworkUtils.isNetworkAvailable(activity.activity)) {
            activity.showNetworkError();
            return;
        } else {
            (new FoursquareCheckinThread(this)).start();
        }
    }
}
