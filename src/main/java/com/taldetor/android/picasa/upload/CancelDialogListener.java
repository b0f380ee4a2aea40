/*
 * Negative-button handler that only cancels the dialog it was clicked in and leaves the activity
 * untouched.
 */
package com.taldetor.android.picasa.upload;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener
{
    final PicasaUploadPhotoActivity activity;

    CancelDialogListener(PicasaUploadPhotoActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
