/*
 * Ends the upload screen with its outcome. Success dismisses the progress dialog and returns
 * RESULT_OK; failure prints the error and returns RESULT_CANCELED, leaving the dialog as it is.
 * Both outcomes finish the activity and are called on the upload worker thread.
 */
package com.taldetor.android.dropbox;

import android.app.Activity;

import garteto.util.UpdateDialogs;

public class UploadCallback extends BaseDropBoxCallback {
	
	final DropBoxOAuthMainActivity activity;
	
	public UploadCallback(DropBoxOAuthMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onEmpty() {
		UpdateDialogs.dismissDialogSafely(activity, activity.progressDialog);
    	activity.setResult(Activity.RESULT_OK);
    	activity.finish();
	}

	@Override
	public void onError(Exception e) {
		e.printStackTrace();
		activity.setResult(Activity.RESULT_CANCELED);
    	activity.finish();
	}

}
