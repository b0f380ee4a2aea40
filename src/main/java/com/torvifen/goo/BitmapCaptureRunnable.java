/*
 * Captures the goo view's current pixels at the view's present width and height. It then hands the
 * bitmap, the restore flag, the observer and the progress dialog to a SaveImageTask. That task is
 * posted to the activity's UI thread, so saving and any dialog handling happen there.
 */
package com.torvifen.goo;

import android.app.ProgressDialog;
import android.graphics.Bitmap;

import java.util.Observer;

class BitmapCaptureRunnable implements Runnable {
	final GooActivity activity;
	private final Observer observer;
	private final ProgressDialog progressDialog;
	private final boolean flag;
	
	BitmapCaptureRunnable(GooActivity activity, boolean restore, Observer observer, ProgressDialog progressDialog) {
		this.activity = activity;
		this.flag = restore;
		this.observer = observer;
		this.progressDialog = progressDialog;
	}

	@Override
	public void run() {
		GooRenderer2 renderer = activity.gooView.renderer;
		Bitmap result = GooRenderer2.captureScreen(activity.gooView.getWidth(), activity.gooView.getHeight());
		activity.runOnUiThread(new SaveImageTask(this, result, flag, observer, progressDialog));
	}
}
