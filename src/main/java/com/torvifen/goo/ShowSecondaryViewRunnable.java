/*
 * Shows the stop button, hides the start (sensor) button and sets the running title. As it changes
 * views, it must run on the UI thread.
 */
package com.torvifen.goo;

import com.taldetor.android.photo.R;

import android.view.View;

class ShowSecondaryViewRunnable implements Runnable {
	final GooActivity activity;
	
	ShowSecondaryViewRunnable(GooActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.sensorButton.setVisibility(View.GONE);
		activity.stopButton.setVisibility(View.VISIBLE);
		activity.titleText.setText(activity.getString(R.string.running));
	}
}
