/*
 * UI-thread task for an account that cannot upload yet: it closes any progress dialog that is
 * showing, ignoring errors from dismiss, and replaces the header text with a registration message.
 */
package com.taldetor.android.picasa.upload;

class RegisterRequiredRunnable implements Runnable {
    final PicasaUploadPhotoActivity activity;

    RegisterRequiredRunnable(PicasaUploadPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if ((activity.progressDialog != null) && (activity.progressDialog.isShowing())) {
            try {
                activity.progressDialog.dismiss();
            } catch (Exception ignored) {
            }
        }

        activity.headerText.setText("You need to register to https://picasaweb.google.com/ for uploading photos.");
    }
}
