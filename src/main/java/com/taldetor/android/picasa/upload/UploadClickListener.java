/*
 * Starts an upload: it opens an indeterminate, cancelable progress dialog stored in
 * activity.progressDialog, then launches UploadThread to run uploadImage in the background.
 */
package com.taldetor.android.picasa.upload;

import android.app.ProgressDialog;
import android.view.View;

class UploadClickListener implements View.OnClickListener {
    final PicasaUploadPhotoActivity activity;

    UploadClickListener(PicasaUploadPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // The dialog is stored before the thread starts, so the result handling can dismiss
            // it; a cancel runs UploadCancelListener.
            activity.progressDialog = ProgressDialog.show(activity.context, "", activity.getString(2131231186), true, true, new UploadCancelListener(this));


            Thread uploadThread = new UploadThread(this);
            uploadThread.start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
