/*
 * Runnable that calls the upload activity's updateTagsView, so it can be posted to run on the UI
 * thread.
 */
package com.taldetor.android.gallery.activity;

class UploadReloadTask implements Runnable {
    final GalleryUploadActivity activity;
    
    UploadReloadTask(GalleryUploadActivity activity) {
        this.activity = activity;
    }
    
    public void run() {
        activity.updateTagsView();
    }
}
