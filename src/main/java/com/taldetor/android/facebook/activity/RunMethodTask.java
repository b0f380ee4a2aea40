package com.taldetor.android.facebook.activity;

/**
 * Runs the requested method once the account is stored.
 */
class RunMethodTask implements Runnable {

	RunMethodTask(FacebookControllerActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.runMethod();
	}

	final FacebookControllerActivity activity;
}
