/*
 * Shows the start (sensor) button, hides the stop button and sets the title to the app name. As it
 * changes views, it must run on the UI thread.
 */
package com.torvifen.goo;

import com.taldetor.android.photo.R;

import android.view.View;

class ShowPrimaryViewRunnable implements Runnable {
	
	final GooActivity activity;
	
	ShowPrimaryViewRunnable(GooActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.sensorButton.setVisibility(View.VISIBLE);
		activity.stopButton.setVisibility(View.GONE);
		activity.titleText.setText(activity.getString(R.string.app_name));        
	}
}
