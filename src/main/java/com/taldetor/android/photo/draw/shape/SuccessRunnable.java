/*
 * Runs on the UI thread after a successful download and lets the activity return the chosen shape.
 */
package com.taldetor.android.photo.draw.shape;

class SuccessRunnable implements Runnable {
	
	private final DownloadObserver observer;
	
	SuccessRunnable(DownloadObserver observer) {
		this.observer = observer;
	}

	@Override
	public void run() {
		this.observer.loader.activity.onShapeReady();
	}
}
