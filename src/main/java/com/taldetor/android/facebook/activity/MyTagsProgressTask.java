package com.taldetor.android.facebook.activity;

/**
 * Shows the tagged photos screen's progress dialog again while the next page loads.
 */
class MyTagsProgressTask implements Runnable {
	final FacebookMyTagsActivity activity;

	MyTagsProgressTask(FacebookMyTagsActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.progressDialog.show();
	}
}
