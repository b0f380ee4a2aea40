/*
 * Handles the back button of the shape picker: it reports a cancelled result to the caller, closes
 * the activity and records a "shape:back" analytics event.
 */
package com.taldetor.android.photo.draw.shape;

import android.app.Activity;
import android.view.View;

import garteto.util.Analytics;

class BackClickListener implements View.OnClickListener {
	
	private final SelectShapeActivity activity;
	
	BackClickListener(SelectShapeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.setResult(Activity.RESULT_CANCELED);
		activity.finish();
		Analytics.getInstance(activity).track("shape:back");
	}
	
}
