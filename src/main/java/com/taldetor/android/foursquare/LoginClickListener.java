/*
 * Starts login on click. With a network, it shows the activity's progress dialog and starts
 * TokenThread, which logs in with the stored token off the UI thread. Without a network,
 * onNetworkUnavailable handles it.
 */
package com.taldetor.android.foursquare;

import android.view.View;
import android.view.View.OnClickListener;

import garteto.util.NetworkUtils;
import garteto.util.UpdateDialogs;

class LoginClickListener implements OnClickListener {

	final FoursquareOAuthMainActivity activity;
	
	public LoginClickListener(FoursquareOAuthMainActivity foursquareOAuthActivity) {
		this.activity = foursquareOAuthActivity;
	}

	public void onClick(View v) {
			
			//If network is unavailable, let the activity handle it and stop here
			if(!NetworkUtils.isNetworkAvailable(activity)){
				activity.onNetworkUnavailable();
				return;
			}

			UpdateDialogs.showDialogSafely(activity, activity.progressDialog);			
			new TokenThread(this).start();
		}
}
