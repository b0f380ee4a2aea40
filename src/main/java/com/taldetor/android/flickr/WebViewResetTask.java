/*
 * Runnable that blanks the OAuth activity's web view, loads the activity's html string into it as
 * UTF-8 HTML, then requests a redraw.
 */
package com.taldetor.android.flickr;

class WebViewResetTask implements Runnable {
	WebViewResetTask(FlickrOAuthActivity act) {
		super();
		this.activity = act;
	}
	final FlickrOAuthActivity activity ;
	
	public void run() {
		
		activity.webView.loadUrl("about:blank");
		

		activity.webView.loadData(activity.html,"text/html", "utf-8");
		
		
		activity.webView.invalidate();
		
	}

}
