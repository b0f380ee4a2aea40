/*
 * Runnable that dismisses the activity's progress dialog when it exists, is showing and the
 * activity is not finishing, then sets RESULT_OK and finishes the activity.
 */
package com.taldetor.android.flickr;

import android.app.Activity;

class FinishTask implements Runnable {
	FinishTask(UploadThread t) {
		super();
		owner = t;
	}
	final UploadThread owner;
	public void run() {
		if(owner.activity.progressDialog != null && owner.activity.progressDialog.isShowing() && !owner.activity.isFinishing())owner.activity.progressDialog.dismiss();
		owner.activity.setResult(Activity.RESULT_OK);
		owner.activity.finish();
	}
}
