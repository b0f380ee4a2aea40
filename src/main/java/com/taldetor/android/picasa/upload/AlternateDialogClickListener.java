/*
 * Button handler that asks the upload activity to show its managed dialog with id 36, which
 * Android builds through the activity's onCreateDialog the first time.
 */
package com.taldetor.android.picasa.upload;

import android.view.View;

class AlternateDialogClickListener implements View.OnClickListener {
    final PicasaUploadPhotoActivity activity;

    AlternateDialogClickListener(PicasaUploadPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showDialog(36);
    }
}
