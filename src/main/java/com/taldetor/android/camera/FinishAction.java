/*
 * Run by saveThen after saving: dismisses the progress dialog and finishes the activity.
 */
package com.taldetor.android.camera;

import garteto.util.UpdateDialogs;

class FinishAction implements ActionCallback {
	
	final PhotoViewActivity activity;

	FinishAction(PhotoViewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void execute() {
		UpdateDialogs.dismissDialogSafely(activity, activity.progressDialog);
		activity.finish();
	}

}
