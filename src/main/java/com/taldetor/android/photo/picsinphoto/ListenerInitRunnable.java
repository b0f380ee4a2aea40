/*
 * Initializes DialogHelper with the activity reference and a new Handler on the current thread,
 * which needs a Looper.
 */
package com.taldetor.android.photo.picsinphoto;

import android.os.Handler;

import garteto.util.DialogHelper;

class ListenerInitRunnable implements Runnable
{
	final StartActivity activity;
	
	ListenerInitRunnable(StartActivity paramStartActivity) {
		this.activity = paramStartActivity;
	}
	
	public void run() {
		DialogHelper.init(activity.activityRef, new Handler());
	}
}
