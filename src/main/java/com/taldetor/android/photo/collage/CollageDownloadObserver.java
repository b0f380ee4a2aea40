/*
 * Receives the download result and hands it to the activity. The first key of the HashMap passed
 * to update becomes downloadResult, and the progress dialog is dismissed. A non-null result then
 * posts CollageBgUpdateRunnable to the UI thread; a null one posts CollageBgNotifyRunnable.
 */
package com.taldetor.android.photo.collage;

import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

import garteto.util.UpdateDialogs;

class CollageDownloadObserver implements Observer {
	
	final CollageBgDownloadThread downloadThread;
	
	CollageDownloadObserver(CollageBgDownloadThread downloadThread)
	{
		this.downloadThread = downloadThread;
	}
	
    @Override
    public void update(final Observable observable, final Object o) {
        this.downloadThread.activity.downloadResult = (String)((HashMap<String, String>)o).keySet().toArray()[0];
        UpdateDialogs.dismissDialog(this.downloadThread.activity, this.downloadThread.activity.progressDialog);
        if (this.downloadThread.activity.downloadResult != null) {
            this.downloadThread.activity.runOnUiThread(new CollageBgUpdateRunnable(this));
        }
        else {
            this.downloadThread.activity.runOnUiThread(new CollageBgNotifyRunnable(this));
        }
    }
}
