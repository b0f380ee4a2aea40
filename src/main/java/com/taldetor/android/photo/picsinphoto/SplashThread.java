/*
 * Waits four seconds on its own thread, then has DialogHelper show a dialog built from the two
 * drawing intro strings. An interruption only cuts the wait short, and the dialog is still shown.
 */
package com.taldetor.android.photo.picsinphoto;

import com.taldetor.android.photo.R;

import garteto.util.DialogHelper;

class SplashThread extends Thread {
	
	final StartActivity activity;

	SplashThread(StartActivity paramStartActivity) {
		super();
		this.activity = paramStartActivity;
	}

	public void run() {
		try {
			sleep(4000L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		DialogHelper.showDialog("", activity.getString(R.string.si_draw_intro_1), "", 
				activity.getString(R.string.si_draw_intro_2), activity.activityRef, 0);
	}
}
