/*
 * Finishes the owning tags activity when the dialog it is attached to is cancelled, so cancelling
 * also leaves the screen.
 */
package com.taldetor.android.facebook.activity;

import android.content.DialogInterface;

class MyTagsCancelListener implements DialogInterface.OnCancelListener {

	MyTagsCancelListener(FacebookMyTagsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.finish();
	}

	final FacebookMyTagsActivity activity;
}
