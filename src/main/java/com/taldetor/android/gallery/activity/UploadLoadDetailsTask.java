/*
 * Runnable that calls the upload activity's updatePostToViews, so posting it runs that update on
 * the UI thread.
 */
package com.taldetor.android.gallery.activity;

class UploadLoadDetailsTask implements Runnable {
    final GalleryUploadActivity activity;
    
    UploadLoadDetailsTask(GalleryUploadActivity activity) {
        this.activity = activity;
    }
    
    public void run() {
        activity.updatePostToViews();
    }
}
