/*
 * Shows a short toast and then finishes the activity; KaleidoscopeActivity runs it on the UI
 * thread when request 1230 returns OK.
 */
package com.taldetor.android.photo.draw;

import android.widget.Toast;

class ShowSavedAndFinishRunnable implements Runnable {

	final KaleidoscopeActivity activity;

	ShowSavedAndFinishRunnable(KaleidoscopeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Toast.makeText(activity, activity.getString(2131231208), Toast.LENGTH_SHORT).show();
		activity.finish();
	}

}
