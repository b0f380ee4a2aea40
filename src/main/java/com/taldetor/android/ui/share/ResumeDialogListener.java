/*
 * Handles declining the overwrite prompt by showing the save dialog again, so the user can change
 * the name or folder, unless the activity is finishing.
 */
package com.taldetor.android.ui.share;

import android.content.DialogInterface;

class ResumeDialogListener implements DialogInterface.OnClickListener {
    final ExportNameDialogListener exportDialog;

    ResumeDialogListener(ExportNameDialogListener exportDialog) {
        this.exportDialog = exportDialog;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        boolean finishing = exportDialog.activity.isFinishing();
        if(!finishing) {
            exportDialog.activity.saveDialog.show();
        }
    }
}
