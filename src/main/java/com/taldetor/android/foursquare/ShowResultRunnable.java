/*
 * Reveals the result layout first, then hands name, detail and HTML to the activity's showResult
 * and calls refreshViews. All three steps touch views, so this needs the UI thread.
 */
package com.taldetor.android.foursquare;

import android.view.View;

class ShowResultRunnable implements Runnable{
	final FoursquareOAuthMainActivity activity;
	private final String name;
	private final String detail;
	private final String html;
	
	public ShowResultRunnable(FoursquareOAuthMainActivity foursquareOAuthActivity, String fullName, String introDetail, String ishtml) {
		this.activity = foursquareOAuthActivity;
		name = fullName;
		detail = introDetail;
		html = ishtml;
	}

	public void run() {
		activity.resultLayout.setVisibility(View.VISIBLE);
		activity.showResult(name, detail ,html);
		activity.refreshViews(); 		
	}
	
}
