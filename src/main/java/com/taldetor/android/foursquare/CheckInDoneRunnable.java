package com.taldetor.android.foursquare;

import android.app.Activity;

import garteto.util.UpdateDialogs;

class CheckInDoneRunnable implements Runnable {
	final FoursquareOAuthMainActivity activity;

	CheckInDoneRunnable(FoursquareOAuthMainActivity foursquareOAuthActivity) {
		this.activity = foursquareOAuthActivity;
	}

	/**
	 * The check-in and its photo went through: closes the dialog, reports RESULT_OK and closes.
	 */
	public void run() {
		UpdateDialogs.dismissDialogSafely(activity, activity.progressDialog);
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
