/*
 * Handles a tap on the Flickr option by calling uploadToFlickr on the UI thread, with no network
 * check here, then logging the click to analytics.
 */
package com.taldetor.android.ui.share;

import android.view.View;
import garteto.util.Analytics;

class FlickrClickListener implements View.OnClickListener
{
    final SaveExportActivity activity;
    
    FlickrClickListener(final SaveExportActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        this.activity.uploadToFlickr();
        Analytics.getInstance(this.activity).trackEvent("clicks", "export_dialog_uploadFlickr", "clicked", 1);
    }
}
