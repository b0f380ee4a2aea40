/*
 * Handles a tap on the Picasa option by calling uploadToPicasa on the UI thread, with no network
 * check here, then logging the click to analytics.
 */
package com.taldetor.android.ui.share;

import android.view.View;
import garteto.util.Analytics;

class PicasaClickListener implements View.OnClickListener
{
    final SaveExportActivity activity;
    
    PicasaClickListener(final SaveExportActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        this.activity.uploadToPicasa();
        Analytics.getInstance(this.activity).trackEvent("clicks", "export_dialog_uploadPicasa", "clicked", 1);
    }
}
