/*
 * Shows a DialogHelper dialog for StartActivity, passing a new Handler that binds to the running
 * thread's Looper, so run this on a looper thread.
 */
package com.taldetor.android.photo.picsinphoto;

import android.os.Handler;

import garteto.util.DialogHelper;

class HandlerRunnable implements Runnable {
	final StartActivity activity;

	HandlerRunnable(final StartActivity p1) {
		super();
		this.activity = p1;
	}

	public void run() {
		DialogHelper.showDialog(activity, new Handler());
	}
}
