/*
 * Runnable that only calls the activity's showNetworkError, so that call can be posted as a task.
 */
package com.taldetor.android.gallery.activity;

class InvokeRunnable implements Runnable {
    final GalleryItemActivity activity;

    InvokeRunnable(GalleryItemActivity galleryItemActivity) {
        activity = galleryItemActivity;
    }

    @Override
    public void run() {
        activity.showNetworkError();
    }
}
