/*
 * Shows the comment dialog on the frame picker when a download gave no path. The new Handler binds
 * to the thread that runs this, which is the UI thread when posted by runOnUiThread.
 */
package com.taldetor.android.photo.frame;

import android.os.Handler;

import garteto.util.DialogHelper;

class FrameNoResultRunnable implements Runnable {
    
    final FrameDownloadObserver observer;
    
    FrameNoResultRunnable(FrameDownloadObserver observer) {
        this.observer = observer;
    }
    
    @Override
    public void run() {
        DialogHelper.showCommentDialog(observer.task.activity, new Handler());
    }
    
}
