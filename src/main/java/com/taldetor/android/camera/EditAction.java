/*
 * Run by saveThen after the image is written: dismisses the progress dialog, then opens the edit
 * chooser.
 */
package com.taldetor.android.camera;

import garteto.util.UpdateDialogs;

class EditAction implements ActionCallback {
	
	final PhotoViewActivity activity;

	EditAction(PhotoViewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void execute() {
		UpdateDialogs.dismissDialogSafely(activity, activity.progressDialog);
		activity.openEditChooser();
	}

}
