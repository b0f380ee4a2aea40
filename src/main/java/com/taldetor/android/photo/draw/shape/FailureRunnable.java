/*
 * Runs on the UI thread after a download gave no path, and shows a comment dialog over the picker
 * activity.
 */
package com.taldetor.android.photo.draw.shape;

import android.os.Handler;

import garteto.util.DialogHelper;

class FailureRunnable implements Runnable {
	
	private final DownloadObserver observer;
	
	FailureRunnable(DownloadObserver observer) {
		this.observer = observer;
	}

	@Override
	public void run() {
		DialogHelper.showCommentDialog(observer.loader.activity, new Handler());
	}
}
