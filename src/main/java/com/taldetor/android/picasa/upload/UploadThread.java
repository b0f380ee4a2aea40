/*
 * Background thread that calls the activity's uploadImage, reaching the activity through the
 * UploadClickListener that started it.
 */
package com.taldetor.android.picasa.upload;

class UploadThread extends Thread {
    final UploadClickListener uploader;

    UploadThread(UploadClickListener uploader) {
        super();
        this.uploader = uploader;
    }

    @Override
    public void run() {
        this.uploader.activity.uploadImage();
    }
}
