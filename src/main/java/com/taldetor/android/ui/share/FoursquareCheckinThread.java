/*
 * Background thread that calls shareOnFoursquare on the activity held by the FacebookClickListener
 * it was given, then logs the check-in click once that call returns.
 */
package com.taldetor.android.ui.share;

import garteto.util.Analytics;

class FoursquareCheckinThread extends Thread
{
    final FacebookClickListener listener;
    
    FoursquareCheckinThread(final FacebookClickListener listener) {
        super();
        this.listener = listener;
    }
    
    @Override
    public void run() {
        this.listener.activity.shareOnFoursquare();
        Analytics.getInstance(this.listener.activity).trackEvent("clicks", "export_dialog_checkinToFoursquare", "clicked", 1);
    }
}
