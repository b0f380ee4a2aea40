/*
 * Finishes the picker activity on the UI thread with the downloaded clipart's type and fill, not
 * as a package-file item.
 */
package com.taldetor.android.photo.clipart;

class ClipartResultRunnable implements Runnable 
{
	final ClipartDownloadObserver observer;
	private final int clipartType;
	private final int fillType;

	ClipartResultRunnable(ClipartDownloadObserver o, int cType, int fType) 
	{
		observer = o;
		clipartType = cType;
		fillType = fType;
	}

	public void run() 
	{		
		observer.thread.activity.finishWithResult(clipartType, fillType, false, null);
	}
}
