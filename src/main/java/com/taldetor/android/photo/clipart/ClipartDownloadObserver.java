/*
 * Handles the end of a clipart download. It stores the downloaded path on the activity and closes
 * the progress dialog. It then finishes the activity with the chosen type and fill through
 * ClipartResultRunnable, or shows an error through ClipartEmptyRunnable.
 */
package com.taldetor.android.photo.clipart;

import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

import garteto.util.UpdateDialogs;

class ClipartDownloadObserver implements Observer 
{
	final ClipartDownloadThread thread;
	private final int clipartType;
	private final int fillType;

	ClipartDownloadObserver(ClipartDownloadThread th, int cType, int fType) 
	{
		thread = th;
		clipartType = cType;
		fillType = fType;
	}

	public void update(Observable observable, Object data)
	{
		// The payload must hold at least one entry, because only its first key is read as the
		// path. A HashMap allows a null key, which is how the error branch below is reached.
		HashMap<String, Object> errorMessage = (HashMap<String, Object>) data;

		thread.activity.clipartPath = (String) errorMessage.keySet().toArray()[0];
		UpdateDialogs.dismissDialogSafely(thread.activity, thread.activity.progressDialog);

		if (thread.activity.clipartPath != null)
		{				
			thread.activity.runOnUiThread(new ClipartResultRunnable(this, clipartType, fillType));
		}
		else
		{
			thread.activity.runOnUiThread(new ClipartEmptyRunnable(this));
		}
	}
}
