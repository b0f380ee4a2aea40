/*
 * Setting the adapter to null and back forces the list to redraw from the adapter's current data.
 * This needs the UI thread.
 */
package com.taldetor.android.photo.picsinphoto;

class ResetAdapterRunnable implements Runnable {
	final StartActivity activity;

	ResetAdapterRunnable(StartActivity paramStartActivity) {
		this.activity = paramStartActivity;
	}
	public void run() {
		activity.listView.setAdapter(null);
		activity.listView.setAdapter(activity.adapter);
	}
}
