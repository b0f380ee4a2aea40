/*
 * Shows the same short toast as the finishing variant without closing the screen; it is used for
 * request 1231.
 */
package com.taldetor.android.photo.draw;

import android.widget.Toast;

class ShowSavedToastRunnable implements Runnable {

	final KaleidoscopeActivity activity;

	ShowSavedToastRunnable(KaleidoscopeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Toast.makeText(activity, activity.getString(2131231208), Toast.LENGTH_SHORT).show();
	}

}
