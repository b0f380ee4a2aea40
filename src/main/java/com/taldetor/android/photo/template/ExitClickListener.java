/*
 * Click handler that finishes the activity and records a collageFrame:exit analytics event with
 * that activity as context.
 */
package com.taldetor.android.photo.template;

import android.view.View;

import garteto.util.Analytics;

class ExitClickListener implements View.OnClickListener {
	final SelectCollageFrameActivity activity;

	ExitClickListener(SelectCollageFrameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.finish();
		Analytics.getInstance(this.activity).track("collageFrame:exit");
	}
	
}
