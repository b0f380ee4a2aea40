/*
 * Posted to the UI thread when the Foursquare check-in screen must end on failure: it closes the
 * progress dialog, then returns RESULT_CANCELED to the caller with the message attached.
 */
package com.taldetor.android.foursquare;

import android.app.Activity;
import android.content.Intent;

import garteto.util.UpdateDialogs;

class ErrorResultRunnable implements Runnable {
	final FoursquareOAuthMainActivity activity;
	private final String message;

	ErrorResultRunnable(FoursquareOAuthMainActivity foursquareOAuthActivity, String message) {
		this.activity = foursquareOAuthActivity;
		this.message = message;
	}

	/**
	 * Closes the dialog and the screen, handing the message back as "errorMessage".
	 */
	public void run() {
		UpdateDialogs.dismissDialogSafely(activity, activity.progressDialog);
		// The message is put in the extra as given, so it may be null when it came from an
		// exception without a message.
		activity.setResult(Activity.RESULT_CANCELED, new Intent().putExtra("errorMessage", message));
		activity.finish();
	}
}
