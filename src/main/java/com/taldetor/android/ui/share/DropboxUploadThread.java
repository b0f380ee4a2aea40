/*
 * Runs uploadToDropbox on its own thread, reaching SaveExportActivity through the click listener
 * that started it, and logs the click to analytics only after that call returns.
 */
package com.taldetor.android.ui.share;

import garteto.util.Analytics;

class DropboxUploadThread extends Thread
{
    final DropboxClickListener listener;
    
    DropboxUploadThread(final DropboxClickListener listener) {
        super();
        this.listener = listener;
    }
    
    @Override
    public void run() {
        this.listener.activity.uploadToDropbox();
        Analytics.getInstance(this.listener.activity).trackEvent("clicks", "export_dialog_uploadToDropBox", "clicked", 1);
    }
}
