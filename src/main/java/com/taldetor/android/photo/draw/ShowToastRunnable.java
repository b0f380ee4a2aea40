/*
 * Shows the same toast as the finishing variant but keeps the screen open; it is used for request
 * 1232.
 */
package com.taldetor.android.photo.draw;

import android.widget.Toast;

class ShowToastRunnable implements Runnable {

	final KaleidoscopeActivity activity;

	ShowToastRunnable(KaleidoscopeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Toast.makeText(activity, activity.getString(2131231207), Toast.LENGTH_SHORT).show();
	}

}
