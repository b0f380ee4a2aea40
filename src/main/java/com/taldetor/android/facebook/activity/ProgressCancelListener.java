/*
 * Cancel listener for the news-feed loading dialog: it finishes the activity reached through
 * ShowProgressRunnable and NewsFeedPickCallback, without setting a result here.
 */
package com.taldetor.android.facebook.activity;

import android.content.DialogInterface;

class ProgressCancelListener implements DialogInterface.OnCancelListener {
    final ShowProgressRunnable holder;

    ProgressCancelListener(ShowProgressRunnable holder) {
        this.holder = holder;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        holder.feedCallback.activity.finish();
    }
    
}
