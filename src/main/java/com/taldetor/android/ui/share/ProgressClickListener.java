/*
 * On click, starts a RunDialogThread, which calls the activity's shareBySms off the UI thread.
 */
package com.taldetor.android.ui.share;

import android.view.View;

class ProgressClickListener implements View.OnClickListener
{
    final SaveExportActivity activity;

    ProgressClickListener(final SaveExportActivity activity) {
        this.activity = activity;
    }

    public void onClick(final View clickedView) {
        new RunDialogThread(this).start();
    }
}
