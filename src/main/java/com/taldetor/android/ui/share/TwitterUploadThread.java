/*
 * Runs postToTwitter on its own thread, reaching SaveExportActivity through the click listener
 * that started it, and logs the click only after that call returns.
 */
package com.taldetor.android.ui.share;

import garteto.util.Analytics;

class TwitterUploadThread extends Thread
{
    final TwitterClickListener listener;
    
    TwitterUploadThread(final TwitterClickListener listener) {
        super();
        this.listener = listener;
    }
    
    @Override
    public void run() {
        this.listener.activity.postToTwitter();
        Analytics.getInstance(this.listener.activity).trackEvent("clicks", "export_dialog_uploadTwitter", "clicked", 1);
    }
}
