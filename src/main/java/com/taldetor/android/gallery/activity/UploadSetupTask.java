/*
 * Runnable that calls the upload activity's updateAlbumView, so it can be posted to run on the UI
 * thread.
 */
package com.taldetor.android.gallery.activity;

class UploadSetupTask implements Runnable {
    final GalleryUploadActivity activity;
    
    UploadSetupTask(GalleryUploadActivity activity) {
        this.activity = activity;
    }
    
    public void run() {
        activity.updateAlbumView();
    }
}
