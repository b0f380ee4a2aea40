/*
 * Runnable that hides the tags activity's progress dialog if it is still showing, then shows the
 * network-error dialog. No exception is caught, so a failed dismiss stops the error dialog from
 * appearing.
 */
package com.taldetor.android.facebook.activity;

import android.os.Handler;

import garteto.util.DialogHelper;

class MyTagsDismissTask implements Runnable {

	MyTagsDismissTask(FacebookMyTagsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.progressDialog != null
				&& activity.progressDialog.isShowing()
				&& !activity.isFinishing()) {
			activity.progressDialog.dismiss();
		}
		DialogHelper.showNetworkError(activity, new Handler());
	}

	final FacebookMyTagsActivity activity;
}
