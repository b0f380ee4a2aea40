/*
 * Ends the upload screen when the user cancels the album-loading dialog: it logs the cancel, hands
 * the caller result code 170 with an empty Intent and finishes.
 */
package com.taldetor.android.picasa.upload;

import android.content.DialogInterface;
import android.content.Intent;

import com.taldetor.android.AppLog;

class AlbumLoadCancelListener implements DialogInterface.OnCancelListener {

    final PicasaUploadPhotoActivity activity;

    AlbumLoadCancelListener(PicasaUploadPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        AppLog.log("PicasaUploadPhotoActivity - ", "PicasaUploadPhoto : Loading albums canceled.");
        Intent data = new Intent();
        // The Intent carries no extras, so the caller can tell this case apart only by the code
        // 170.
        activity.setResult(170, data);
        activity.finish();
    }
}
