package com.taldetor.android.photo.template;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

import garteto.util.UpdateDialogs;

/**
 * Receives the result of a template download: the saved path goes to the activity, which is
 * refreshed; a failed download shows the network error.
 */
class TemplatePage implements Observer {

	final DownloadThread downloadThread;

	TemplatePage(DownloadThread downloadThread) {
		this.downloadThread = downloadThread;
	}

	@Override
	public void update(Observable observable, Object data) {
		String path = (String) ((HashMap<String, Bitmap>) data).keySet().iterator().next();
		SelectCollageFrameActivity activity = downloadThread.activity;
		if (path != null) {
			activity.templatePath = path;
			activity.runOnUiThread(new FrameRunnable(this));
		} else {
			UpdateDialogs.dismissDialogSafely(activity, activity.progressDialog);
			activity.runOnUiThread(new HandlerRunnable(this));
		}
	}
}
