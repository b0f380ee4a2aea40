/*
 * Hands DialogHelper the activity reference and a new Handler bound to the running thread's
 * Looper, which that thread must have.
 */
package com.taldetor.android.photo.picsinphoto;

import android.os.Handler;

import garteto.util.DialogHelper;

class InitHandlerRunnable implements Runnable {
	
	final StartActivity activity;
	
	InitHandlerRunnable(StartActivity paramStartActivity) {
		this.activity = paramStartActivity;
	}

	public void run() {
		DialogHelper.init(activity.activityRef, new Handler());
	}
}
