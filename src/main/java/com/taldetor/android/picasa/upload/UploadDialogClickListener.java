/*
 * Button handler that asks the upload activity to show its managed dialog with id 35, which
 * Android builds through onCreateDialog.
 */
package com.taldetor.android.picasa.upload;

import android.view.View;

class UploadDialogClickListener implements View.OnClickListener {
    final PicasaUploadPhotoActivity activity;

    UploadDialogClickListener(PicasaUploadPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showDialog(35);
    }
}
