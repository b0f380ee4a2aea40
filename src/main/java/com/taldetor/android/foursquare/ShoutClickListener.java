package com.taldetor.android.foursquare;

import android.view.View;

class ShoutClickListener implements View.OnClickListener {
	final FoursquareOAuthMainActivity activity;

	ShoutClickListener(FoursquareOAuthMainActivity foursquareOAuthActivity) {
		this.activity = foursquareOAuthActivity;
	}

	/**
	 * Checks in at the picked place with the photo.
	 */
	public void onClick(View v) {
		activity.checkIn();
	}
}
