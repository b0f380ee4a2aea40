/*
 * Saves the image carried by an incoming intent into the activity's temp file, creating that
 * file's path on first use, then opens the saved copy. It does this off the UI thread.
 */
package com.taldetor.android.photo.picsinphoto;

import android.content.Intent;

import java.io.File;

import garteto.util.BitmapUtils;

class ImageIntentThread extends Thread {
	final FirstActivity activity;
	private final Intent intent;
	
	ImageIntentThread(FirstActivity paramFirstActivity, Intent paramIntent) {
		super();
		this.activity = paramFirstActivity;
		this.intent = paramIntent;
	}

	public void run() {
		if (activity.tempImageFile == null) {
			activity.tempImageFile = new File(activity.fileManager.getTempImagePath());
		}
		String cachefile = BitmapUtils.saveImageFromIntent(activity, intent, activity.tempImageFile);
		activity.openImage(cachefile, 0, 1);
	}
}
