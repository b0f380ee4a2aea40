/*
 * Overwrite-confirm button handler that saves to the folder chosen in the export dialog, replacing
 * the existing file.
 */
package com.taldetor.android.ui.share;

import android.content.DialogInterface;

class ExportOverwriteListener implements DialogInterface.OnClickListener {
    final ExportNameDialogListener exportDialog;
    private final String item;
    
    ExportOverwriteListener(ExportNameDialogListener exportDialog, String item) {
        this.exportDialog = exportDialog;
        this.item = item;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        // The folder was captured when the prompt was built, so later spinner changes do not
        // affect it.
        exportDialog.activity.saveToSdCard(item);
    }
}
