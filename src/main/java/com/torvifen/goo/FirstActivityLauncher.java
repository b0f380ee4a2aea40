/*
 * Thread that opens FirstActivity for a result. The result returns to the activity tagged with
 * request code 112.
 */
package com.torvifen.goo;

import android.content.Intent;

import com.taldetor.android.photo.picsinphoto.FirstActivity;

class FirstActivityLauncher extends Thread {
	
	final GooActivity activity;
	
	FirstActivityLauncher(GooActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		Intent i = new Intent(activity, FirstActivity.class);
		activity.startActivityForResult(i, 112);
	}
}
