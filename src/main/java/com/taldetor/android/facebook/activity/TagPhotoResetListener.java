/*
 * On a click, calls reset on the activity's tag editor; the clicked view is ignored.
 */
package com.taldetor.android.facebook.activity;

import android.view.View;

class TagPhotoResetListener implements View.OnClickListener {

	final FacebookTagPhotoActivity activity;
	
	TagPhotoResetListener(FacebookTagPhotoActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		activity.tagEditor.reset();
	}

}
