/*
 * Handles confirming the save dialog: it reads the typed name and chosen folder, builds the target
 * path, closes the dialog, then either saves at once or asks before overwriting, routing that
 * prompt's buttons to ExportOverwriteListener or ResumeDialogListener.
 */
package com.taldetor.android.ui.share;

import android.app.AlertDialog;
import android.content.DialogInterface;

import java.io.File;

class ExportNameDialogListener implements DialogInterface.OnClickListener {
    final SaveExportActivity activity;
    
    ExportNameDialogListener(SaveExportActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        AlertDialog alertDialog;
        String folder;
        File file;
        boolean finishing;
        // Stored on the activity before saving because SaveFileThread later builds the saved file
        // name from folderName plus fileExtension.
        activity.folderName = activity.nameEditText.getText().toString();
        folder = (String)activity.folderSpinner.getSelectedItem();
        StringBuilder builder = new StringBuilder();
        // With storageDir "sd", folder "Art", name "cat" and extension ".png", the path checked is
        // "/sd/Art/cat.png".
        file = new File(builder.append("/").append(activity.storageDir).append("/").append(String.valueOf(folder)).append("/").append(activity.nameEditText.getText()).append(activity.fileExtension).toString());
        try {
            finishing = activity.isFinishing();
            if(!finishing) {
                activity.saveDialog.dismiss();
            }
        }
        catch(Exception e) { }
        if(!file.exists()) {
            activity.saveToSdCard(folder);
            return;
        }
        // The file already exists: ask before overwriting it
        alertDialog = (new android.app.AlertDialog.Builder(activity.activity)).create();
        alertDialog.setMessage(activity.activity.getText(2131231148));
        alertDialog.setButton(activity.getString(2131230794), new ExportOverwriteListener(this, folder));
        alertDialog.setButton2(activity.getString(2131230793), new ResumeDialogListener(this));
        alertDialog.show();
    }
}
