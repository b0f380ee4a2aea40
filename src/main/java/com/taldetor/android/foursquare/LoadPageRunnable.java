/*
 * Puts fetched content into the activity's views: the name line and the WebView's HTML. It changes
 * views, so it has to run on the UI thread.
 */
package com.taldetor.android.foursquare;

class LoadPageRunnable implements Runnable{

	final FoursquareOAuthMainActivity activity;
	private final String name;
	private final String detail;
	private final String html;
	
	LoadPageRunnable(FoursquareOAuthMainActivity foursquareOAuthMainActivity, String fullName, String introDetail, String ishtml) {
		this.activity = foursquareOAuthMainActivity;
		name = fullName;
		detail = introDetail;
		html = ishtml;
	}
	
	public void run() {
		try {		
			// Name and detail are joined with one space, so "A" and "B" give "A B". If either is
			// null, the previous text stays.
			if(name != null && detail != null)
				activity.nameText.setText(name + " " + detail);
			
			// reset the web view before showing the new content
			activity.webView.clearView();
			activity.webView.removeAllViews();
			activity.webView.loadUrl("about:blank");
	   		
			activity.webView.loadData(html, "text/html", "utf-8");		
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
