/*
 * Shows the error dialog on the picker activity when a download yields no path.
 */
package com.taldetor.android.photo.clipart;

import android.os.Handler;

import garteto.util.DialogHelper;

class ClipartEmptyRunnable implements Runnable 
{
	final ClipartDownloadObserver observer;
	
	ClipartEmptyRunnable(ClipartDownloadObserver o) 
	{
		observer = o;
	}

	public void run() 
	{
		DialogHelper.showErrorDialog(observer.thread.activity, new Handler());
	}
}
