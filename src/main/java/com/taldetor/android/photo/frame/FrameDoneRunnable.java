/*
 * Runs on the UI thread after a download yields a path and finishes the frame picker with a null
 * file name and false. finishWithResult reads the path from resultPath.
 */
package com.taldetor.android.photo.frame;

class FrameDoneRunnable implements Runnable {

    final FrameDownloadObserver observer;
    
    FrameDoneRunnable(FrameDownloadObserver observer) {
        this.observer = observer;
    }
    
    @Override
    public void run() {
        observer.task.activity.finishWithResult(null, false);
    }

}
