/*
 * Cancelling the export dialog finishes SaveExportActivity with result code 1 instead of
 * RESULT_OK, which the calling activity then receives in onActivityResult.
 */
package com.taldetor.android.ui.share;

import android.content.DialogInterface;

class ExportCancelListener implements DialogInterface.OnCancelListener
{
    final SaveExportActivity activity;
    
    ExportCancelListener(final SaveExportActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onCancel(final DialogInterface dialogInterface) {
        this.activity.setResult(1);
        this.activity.finish();
    }
}
