/*
 * Shows the activity's dialog through DialogHelper with a new Handler, which binds to the looper
 * of the thread running this.
 */
package com.taldetor.android.foursquare;

import android.os.Handler;

import garteto.util.DialogHelper;

class InitRunnable implements Runnable {

	final FoursquareOAuthMainActivity activity;

	public InitRunnable(FoursquareOAuthMainActivity foursquareOAuthActivity) {
		this.activity = foursquareOAuthActivity;
	}
	
	public void run() {
		DialogHelper.showDialog(activity,  new Handler());			
	}

}
