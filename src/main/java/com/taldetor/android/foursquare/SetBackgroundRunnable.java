/*
 * Shows the given bitmap as the background of the activity's photo view and makes both that view
 * and its frame visible. Because it changes views, it has to run on the UI thread.
 */
package com.taldetor.android.foursquare;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

class SetBackgroundRunnable implements Runnable{
	final FoursquareOAuthMainActivity activity;
	private final BitmapDrawable background;
	
	public SetBackgroundRunnable(FoursquareOAuthMainActivity foursquareOAuthActivity, 	BitmapDrawable background) {
		this.activity = foursquareOAuthActivity;
		this.background = background;
	}

	public void run() {
		activity.photoView.setBackgroundDrawable(background);
		activity.photoView.setVisibility(View.VISIBLE);
		activity.photoFrame.setVisibility(View.VISIBLE);
	}	
}
