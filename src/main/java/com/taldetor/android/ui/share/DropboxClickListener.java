/*
 * Handles a tap on the Dropbox export option: when offline it shows the activity's network error,
 * otherwise it starts a DropboxUploadThread so the upload runs off the UI thread.
 */
package com.taldetor.android.ui.share;

import android.view.View;
import garteto.util.NetworkUtils;

class DropboxClickListener implements View.OnClickListener
{
    final SaveExportActivity activity;
    
    DropboxClickListener(final SaveExportActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        if (!NetworkUtils.isNetworkAvailable(this.activity.activity)) {
            this.activity.showNetworkError();
            return;
        }
        new DropboxUploadThread(this).start();
    }
}
