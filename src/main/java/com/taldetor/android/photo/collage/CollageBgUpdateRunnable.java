/*
 * Posted to the UI thread after a download with a non-null result; it tells the activity the
 * background is loaded.
 */
package com.taldetor.android.photo.collage;

class CollageBgUpdateRunnable implements Runnable {
	final CollageDownloadObserver observer;
	
	CollageBgUpdateRunnable(CollageDownloadObserver observer)
	{
		this.observer = observer;
	}
	
    @Override
    public void run() {
        this.observer.downloadThread.activity.onBackgroundLoaded();
    }
}
