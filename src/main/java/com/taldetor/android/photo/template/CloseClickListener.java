/*
 * Click handler that finishes the activity and then records a collageFrame:close analytics event,
 * using the same activity as context.
 */
package com.taldetor.android.photo.template;

import android.view.View;

import garteto.util.Analytics;

class CloseClickListener implements View.OnClickListener {
	final SelectCollageFrameActivity activity;

	CloseClickListener(SelectCollageFrameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.finish();
		Analytics.getInstance(this.activity).track("collageFrame:close");
	}

}
