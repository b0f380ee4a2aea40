/*
 * Detaches and then reattaches the activity's adapter so that the list view rebuilds its rows. It
 * must run on the UI thread.
 */
package com.taldetor.android.photo.picsinphoto;

class RefreshAdapterRunnable implements Runnable {
	final StartActivity activity;
	
	RefreshAdapterRunnable(StartActivity paramStartActivity) {
		this.activity = paramStartActivity;
	}

	public void run() {
		activity.listView.setAdapter(null);
		activity.listView.setAdapter(activity.adapter);
	}
}
