/*
 * Thread that only posts a SaveBitmapTask for the given bitmap to the activity's UI thread.
 */
package com.torvifen.goo;

import android.graphics.Bitmap;

class BitmapLoadThread extends Thread {
	final GooActivity activity;
	private final Bitmap bitmap;
	
	BitmapLoadThread(GooActivity activity, Bitmap src) {
		this.activity = activity;
		this.bitmap = src;
	}
	
	@Override
	public void run() {		
		activity.runOnUiThread(new SaveBitmapTask(this, bitmap));
	}
}
