/*
 * Runnable that clears the search activity's web view, reached through its owning click listener.
 */
package com.taldetor.android.flickr;

class ViewClearer implements Runnable {
	ViewClearer(SearchClickListener owner) {
		super();
		this.owner = owner;
	}
	final SearchClickListener owner;
	public void run() {
		owner.activity.webView.clearView();
	}
}
