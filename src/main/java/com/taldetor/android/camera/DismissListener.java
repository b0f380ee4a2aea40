/*
 * Button handler for the error alert: dismisses dialog 1, then finishes the activity when
 * finishOnDismiss is set.
 */
package com.taldetor.android.camera;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
	
	final PhotoViewActivity activity;

	DismissListener(PhotoViewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.dismissDialog(1);
		if (activity.finishOnDismiss)
			activity.finish();
	}

};
