/*
 * Forwards a click to FacebookTagPhotoActivity.markTag, passing the clicked view itself.
 */
package com.taldetor.android.facebook.activity;

import android.view.View;

class TagPhotoClickListener implements View.OnClickListener {

	final FacebookTagPhotoActivity activity;
	
	TagPhotoClickListener(FacebookTagPhotoActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		activity.markTag(v);
	}

}
