/*
 * Calls the activity's fetch with the URL given at construction, on a new thread once start() is
 * called.
 */
package com.taldetor.android.foursquare;

class FetchThread extends Thread{
	final FoursquareOAuthMainActivity activity;
	private final String url;	
	

	public FetchThread(FoursquareOAuthMainActivity foursquareOAuthActivity, String mainUrl) {
		this.activity = foursquareOAuthActivity;
		this.url = mainUrl;
	}

	public void run(){
		activity.fetch(url);
	}
}
