/*
 * Copies the activity's statusText into the R.id.soon label and gives the R.id.fs_shout button its
 * shout background. It looks both views up on every run and must run on the UI thread.
 */
package com.taldetor.android.foursquare;

import com.taldetor.android.photo.R;

import android.widget.Button;
import android.widget.TextView;

class UpdateViewsRunnable implements Runnable{
	final FoursquareOAuthMainActivity activity;

	public UpdateViewsRunnable(FoursquareOAuthMainActivity foursquareOAuthMainActivity) {
		this.activity = foursquareOAuthMainActivity;
	}

	public void run() {
		((TextView) activity.findViewById(R.id.soon)).setText(activity.statusText);			
		((Button)activity.findViewById(R.id.fs_shout)).setBackgroundResource(R.drawable.btn_shout_fs);
	}
}
