/*
 * Posted when a download returns a null result. It shows an error dialog on the activity, using a
 * Handler bound to the thread running it.
 */
package com.taldetor.android.photo.collage;

import android.os.Handler;

import garteto.util.DialogHelper;

class CollageBgNotifyRunnable implements Runnable {
	
	final CollageDownloadObserver observer;
	
	CollageBgNotifyRunnable(CollageDownloadObserver observer)
	{
		this.observer = observer;
	}
	
	@Override
    public void run() {
        DialogHelper.showErrorDialog(this.observer.downloadThread.activity, new Handler());
    }
}
