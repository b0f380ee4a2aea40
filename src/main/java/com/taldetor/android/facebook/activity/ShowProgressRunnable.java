/*
 * Shows a cancelable, indeterminate loading dialog over the news-feed activity unless that
 * activity is finishing; a cancel goes to ProgressCancelListener, which finishes it. The dialog is
 * not kept in any field, so nothing here dismisses it.
 */
package com.taldetor.android.facebook.activity;

import android.app.ProgressDialog;

import com.taldetor.android.R;

class ShowProgressRunnable implements Runnable {
    final NewsFeedPickCallback feedCallback;

    ShowProgressRunnable(NewsFeedPickCallback feedCallback) {
        this.feedCallback = feedCallback;
    }
    
    @Override
    public void run() {
        if(!feedCallback.activity.isFinishing()) {
            ProgressDialog.show(feedCallback.activity.context,"",feedCallback.activity.getString(R.string.facebook_loading_label),true,true, new ProgressCancelListener(this));
        }
    }
}
