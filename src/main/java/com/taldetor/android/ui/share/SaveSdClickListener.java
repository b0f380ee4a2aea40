/*
 * Handles a tap on the save-to-storage option by opening the activity's save dialog through
 * showSaveDialog, then logging the click to analytics.
 */
package com.taldetor.android.ui.share;

import android.view.View;
import garteto.util.Analytics;

class SaveSdClickListener implements View.OnClickListener
{
    final SaveExportActivity activity;
    
    SaveSdClickListener(final SaveExportActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        this.activity.showSaveDialog();
        Analytics.getInstance(this.activity).trackEvent("clicks", "export_dialog_saveSD", "clicked", 1);
    }
}
