/*
 * Receives the outcome of a shape download from the network helper. It stores the reported file
 * path on the activity, dismisses the progress dialog, and posts either the success or the failure
 * runnable to the UI thread.
 */
package com.taldetor.android.photo.draw.shape;

import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

import garteto.util.UpdateDialogs;

class DownloadObserver implements Observer 
{
	final DownloadThread loader;
	
	DownloadObserver(DownloadThread loader) {
		this.loader = loader;
	}
	
	@Override
	public void update(Observable observable, Object data) { 
		HashMap<?, ?> hashMap = (HashMap<?, ?>)data;
		
		// The first key of the result map is taken as the path, and a null key sends control to
		// the failure branch below.
		this.loader.activity.path = (String)hashMap.keySet().toArray()[0];
		
		UpdateDialogs.dismissDialogSafely(this.loader.activity, this.loader.activity.progressDialog);
		
		if (this.loader.activity.path != null) {
			this.loader.activity.runOnUiThread(new SuccessRunnable(this));
		} else {
			this.loader.activity.runOnUiThread(new FailureRunnable(this));
		}
	}
}
