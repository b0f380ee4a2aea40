/*
 * On a click, calls undo on the activity's tag editor; the clicked view is ignored.
 */
package com.taldetor.android.facebook.activity;

import android.view.View;

class TagPhotoUndoListener implements View.OnClickListener {

	final FacebookTagPhotoActivity activity;
	
	TagPhotoUndoListener(FacebookTagPhotoActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		activity.tagEditor.undo();
	}

}
