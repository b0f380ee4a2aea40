/*
 * Calls markTag with the view given at construction rather than the clicked one, so the listener
 * always marks that fixed view.
 */
package com.taldetor.android.facebook.activity;

import android.view.View;

class TagPhotoViewClickListener implements View.OnClickListener {

	final FacebookTagPhotoActivity activity;
	private final View view;
	
	TagPhotoViewClickListener(FacebookTagPhotoActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}
	
	public void onClick(View v) {
		activity.markTag(view);
	}

}
