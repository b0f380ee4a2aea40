/*
 * Worker thread that extracts an image path and orientation from an intent through BitmapUtils and
 * hands both to FirstActivity.processImage, with a fixed third argument of 2.
 */
package com.taldetor.android.photo.picsinphoto;

import android.content.Intent;

import garteto.util.BitmapUtils;

class IntentHandlerThread extends Thread {
	final FirstActivity activity;
	private final Intent intent;
	
	IntentHandlerThread(final FirstActivity p1, final Intent p2) {
		super();
		this.activity = p1;
		this.intent = p2;
	}
	
	public void run() {
		String imagePath = BitmapUtils.getImagePath(activity, this.intent);
		int orientation = BitmapUtils.getImageOrientation(activity, this.intent);
		this.activity.processImage(imagePath, orientation, 2);
	}
}
