/*
 * Opens dialog 1 of SaveExportActivity on tap, but skips it once the activity is finishing, so no
 * dialog is attached to a window being torn down.
 */
package com.taldetor.android.ui.share;

import android.view.View;

class ShowDialogClickListener implements View.OnClickListener
{
    final SaveExportActivity activity;
    
    ShowDialogClickListener(final SaveExportActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        if (!this.activity.isFinishing()) {
            this.activity.showDialog(1);
        }
    }
}
