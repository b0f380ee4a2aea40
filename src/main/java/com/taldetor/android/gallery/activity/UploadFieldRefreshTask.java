/*
 * Runnable that shows DialogHelper's dialog over the activity held in activity.activity. Its
 * Handler binds to the Looper of the thread that runs it.
 */
package com.taldetor.android.gallery.activity;

import android.os.Handler;

import garteto.util.DialogHelper;

class UploadFieldRefreshTask implements Runnable {
    final GalleryUploadActivity activity;
    
    UploadFieldRefreshTask(GalleryUploadActivity activity) {
        this.activity = activity;
    }
    
    public void run() {
        DialogHelper.showDialog(activity.activity, new Handler());
    }
}
