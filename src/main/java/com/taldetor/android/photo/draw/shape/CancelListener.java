/*
 * Runs when the loading dialog is cancelled during a shape download: it closes the picker without
 * setting any result and records a "shape:exit" analytics event.
 */
package com.taldetor.android.photo.draw.shape;

import android.content.DialogInterface;

import garteto.util.Analytics;

class CancelListener implements DialogInterface.OnCancelListener {
	
	final SelectShapeActivity activity;
	
	CancelListener(SelectShapeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		activity.finish();
		Analytics.getInstance(activity).track("shape:exit");
	}	
}
