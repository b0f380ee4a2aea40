/*
 * Runnable that shows DialogHelper's dialog over the upload activity. Its Handler binds to the
 * Looper of the running thread, so it belongs on the UI thread.
 */
package com.taldetor.android.gallery.activity;

import android.os.Handler;

import garteto.util.DialogHelper;

class UploadActivityRefreshTask implements Runnable {
    final GalleryUploadActivity activity;
    
    UploadActivityRefreshTask(GalleryUploadActivity activity) {
        this.activity = activity;
    }
    
    public void run() {
        DialogHelper.showDialog(activity, new Handler());
    }
}
