package com.taldetor.android.facebook.activity;

/**
 * Shows the loading dialog again while the next page of tags loads.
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
