/*
 * Dialog cancel handler that finishes the activity, then records collageFrame:exit, the same event
 * ExitClickListener sends for a click.
 */
package com.taldetor.android.photo.template;

import android.content.DialogInterface;

import garteto.util.Analytics;

class ExitCancelListener implements DialogInterface.OnCancelListener {
	final SelectCollageFrameActivity activity;

	ExitCancelListener(SelectCollageFrameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		this.activity.finish();
		Analytics.getInstance(this.activity).track("collageFrame:exit");
	}

}
