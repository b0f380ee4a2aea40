/*
 * Launcher entry that records analytics, starts StartActivity with openDraw set to true, and
 * finishes itself at once, so only StartActivity remains visible.
 */
package com.taldetor.android.photo.picsinphoto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import garteto.util.Analytics;

public class StartDrawActivity extends Activity {

	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Analytics.getInstance(this).trackScreen("startDraw:onCreate");
		final Intent intent = new Intent();
		intent.setClassName(this, "com.taldetor.android.photo.picsinphoto.StartActivity");
		intent.putExtra("openDraw", true);
		// REORDER_TO_FRONT brings an existing StartActivity forward without clearing other
		// activities, unlike the camera entry's CLEAR_TOP.
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
		Analytics.getInstance(this).trackEvent("launch_drawing_from_programs");
		finish();
	}

}
