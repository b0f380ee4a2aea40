/*
 * Launcher entry that records analytics, starts StartActivity with openCamera set to true, and
 * finishes itself immediately, so it does not remain in the back stack.
 */
package com.taldetor.android.photo.picsinphoto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import garteto.util.Analytics;

public class StartCameraActivity extends Activity {

	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Analytics.getInstance(this).trackScreen("startCamera:onCreate");
		final Intent intent = new Intent();
		intent.setClassName(this, "com.taldetor.android.photo.picsinphoto.StartActivity");
		intent.putExtra("openCamera", true);
		// CLEAR_TOP removes any activities above an existing StartActivity in the task before
		// delivering the intent.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		Analytics.getInstance(this).trackEvent("launch_camera_from_programs"); 
		finish();
	}

}
