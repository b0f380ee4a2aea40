/*
 * Shows a short toast with another message and then finishes the activity; it is used when request
 * 1233 returns OK.
 */
package com.taldetor.android.photo.draw;

import android.widget.Toast;

class ShowToastAndFinishRunnable implements Runnable {

	final KaleidoscopeActivity activity;

	ShowToastAndFinishRunnable(KaleidoscopeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Toast.makeText(activity, activity.getString(2131231207), Toast.LENGTH_SHORT).show();
		activity.finish();
	}

}
