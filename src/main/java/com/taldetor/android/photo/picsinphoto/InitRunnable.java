/*
 * Gives DialogHelper the activity reference and a Handler tied to the Looper of the thread that
 * runs this.
 */
package com.taldetor.android.photo.picsinphoto;

import android.os.Handler;

import garteto.util.DialogHelper;

class InitRunnable implements Runnable
{
	final StartActivity activity;
	
	InitRunnable(StartActivity paramStartActivity) {
		this.activity = paramStartActivity;
	}
	
	public void run() {
		DialogHelper.init(activity.activityRef, new Handler());
	}
}
