/*
 * Passes DialogHelper the activity reference and a Handler created on the running thread, which
 * must have a Looper.
 */
package com.taldetor.android.photo.picsinphoto;

import android.os.Handler;

import garteto.util.DialogHelper;

class StartupRunnable implements Runnable {
	final StartActivity activity;

	StartupRunnable(StartActivity paramStartActivity) {
		this.activity = paramStartActivity;
	}
	
	public void run() {
		DialogHelper.init(activity.activityRef, new Handler());
	}
}
