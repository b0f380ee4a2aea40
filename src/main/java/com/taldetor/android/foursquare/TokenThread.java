/*
 * Reads the "accessToken" preference, which is null when absent, and passes it to the activity's
 * loginWithToken on this background thread.
 */
package com.taldetor.android.foursquare;

class TokenThread extends Thread {

	final LoginClickListener listener;
	
	public TokenThread(LoginClickListener LoginClickListener) {
		this.listener = LoginClickListener;
	}

	public void run() {
		listener.activity.loginWithToken(listener.activity.preferences.getString("accessToken", null));
	}
	
	
}
