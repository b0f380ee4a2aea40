/*
 * Runs when the upload progress dialog is cancelled: it logs the cancel, sets RESULT_OK (-1) with
 * an empty Intent and finishes the upload activity. It reaches that activity through the
 * UploadClickListener that opened the dialog.
 */
package com.taldetor.android.picasa.upload;

import android.content.DialogInterface;
import android.content.Intent;

import com.taldetor.android.AppLog;

class UploadCancelListener implements DialogInterface.OnCancelListener {

    final UploadClickListener uploader;

    UploadCancelListener(UploadClickListener activity) {
        this.uploader = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        AppLog.log("PicasaUploadPhotoActivity - ", "PicasaUploadPhoto : Upload photo canceled.");

        Intent data = new Intent();
        uploader.activity.setResult(-1, data);
        uploader.activity.finish();

    }
}
