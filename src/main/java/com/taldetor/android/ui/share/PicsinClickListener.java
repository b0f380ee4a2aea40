/*
 * Handles a tap on the Picsin option by calling startUpload on the UI thread, with no network
 * check here, then logging the click to analytics.
 */
package com.taldetor.android.ui.share;

import android.view.View;
import garteto.util.Analytics;

class PicsinClickListener implements View.OnClickListener
{
    final SaveExportActivity activity;
    
    PicsinClickListener(final SaveExportActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        this.activity.startUpload();
        Analytics.getInstance(this.activity).trackEvent("clicks", "export_dialog_uploadPicsin", "clicked", 1);
    }
}
