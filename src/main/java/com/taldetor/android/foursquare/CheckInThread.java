package com.taldetor.android.foursquare;

class CheckInThread extends Thread {
	final FoursquareOAuthMainActivity activity;

	CheckInThread(FoursquareOAuthMainActivity foursquareOAuthActivity) {
		this.activity = foursquareOAuthActivity;
	}

	/**
	 * Calls activity.postCheckIn() on this thread rather than the UI thread.
	 */
	public void run() {
		activity.postCheckIn();
	}
}
