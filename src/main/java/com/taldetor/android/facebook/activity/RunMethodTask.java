package com.taldetor.android.facebook.activity;

/**
 * Runs the controller's method on the UI thread once the account is known.
 */
class RunMethodTask implements Runnable {
	final FacebookControllerActivity activity;

	RunMethodTask(FacebookControllerActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.runMethod();
	}
}
