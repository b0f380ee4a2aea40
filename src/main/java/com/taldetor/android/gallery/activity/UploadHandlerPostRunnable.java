/*
 * Runnable that shows DialogHelper's dialog over the post-to activity's activity.
 */
package com.taldetor.android.gallery.activity;

import android.os.Handler;

class UploadHandlerPostRunnable implements Runnable {
    final GalleryUploadPostToActivity owner;

    UploadHandlerPostRunnable(GalleryUploadPostToActivity galleryuploadposttoactivity) {
        owner = galleryuploadposttoactivity;
    }

    public void run() {
        // Handler() binds to the Looper of the thread running this, so run it on a thread that has
        // one.
        garteto.util.DialogHelper.show(owner.activity, new Handler());
    }
}
