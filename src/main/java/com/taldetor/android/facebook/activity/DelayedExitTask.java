/*
 * Runnable that shows the shared network-error dialog over the controller activity, using a
 * Handler bound to the thread that runs it.
 */
package com.taldetor.android.facebook.activity;

import android.os.Handler;

import garteto.util.DialogHelper;

class DelayedExitTask implements Runnable {

	DelayedExitTask(FacebookControllerActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		DialogHelper.showNetworkError(activity, new Handler());
	}

	final FacebookControllerActivity activity;
}
