/*
 * Background thread that runs uploadPhotoFile on the activity held by the ShareClickListener it
 * received, then logs the Tumblr post click after that call returns.
 */
package com.taldetor.android.ui.share;

import garteto.util.Analytics;

class TumblrPostThread extends Thread
{
    final ShareClickListener listener;
    
    TumblrPostThread(final ShareClickListener listener) {
        super();
        this.listener = listener;
    }
    
    @Override
    public void run() {
        this.listener.activity.uploadPhotoFile();
        Analytics.getInstance(this.listener.activity).trackEvent("clicks", "export_dialog_postToTumbrl", "clicked", 1);
    }
}
