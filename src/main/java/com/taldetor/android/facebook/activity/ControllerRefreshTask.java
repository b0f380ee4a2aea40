/*
 * Runnable that calls the controller activity's refresh(), for posting to a handler or the UI
 * thread.
 */
package com.taldetor.android.facebook.activity;

class ControllerRefreshTask implements Runnable {

	ControllerRefreshTask(FacebookControllerActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.refresh();
	}

	final FacebookControllerActivity activity;
}
