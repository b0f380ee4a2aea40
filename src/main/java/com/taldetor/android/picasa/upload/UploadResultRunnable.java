/*
 * Closes the upload screen on the UI thread once the upload outcome is known, after first
 * dismissing the shared progress dialog.
 */
package com.taldetor.android.picasa.upload;

import android.content.Intent;

import com.taldetor.android.AppLog;

import garteto.picasa.PhotoEntry;

/**
 * Ends the activity once the upload returns; a null photo means the upload, or the album list
 * before it, failed.
 */
class UploadResultRunnable implements Runnable {
    final PicasaUploadPhotoActivity activity;

    private final PhotoEntry photo;

    UploadResultRunnable(PicasaUploadPhotoActivity activity, PhotoEntry photo) {
        this.activity = activity;
        this.photo = photo;
    }

    @Override
    public void run() {
        // Errors from dismiss are swallowed, so a dialog whose window is already gone cannot stop
        // the activity from finishing.
        if ((activity.progressDialog != null) && (activity.progressDialog.isShowing())) {
            try {
                activity.progressDialog.dismiss();
            } catch (Exception ignored) {
            }
        }

        if (photo == null) {
            Intent data = new Intent();
            // Code 0 is RESULT_CANCELED. A non-null photo instead logs its title and returns
            // RESULT_OK (-1).
            activity.setResult(0, data);
            activity.finish();
        } else {
            AppLog.log("PicasaUploadPhotoActivity - ", " Success : photo title = " + photo.title);

            Intent data = new Intent();
            activity.setResult(-1, data);
            activity.finish();
        }
    }
}
