/*
 * Launcher entry that records analytics, starts StartActivity with openPhoto set to true, and
 * finishes itself at once, so only StartActivity remains visible.
 */
package com.taldetor.android.photo.picsinphoto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import garteto.util.Analytics;

public class StartPhotoActivity extends Activity {

	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Analytics.getInstance(this).trackScreen("startPhoto:onCreate");
		final Intent intent = new Intent();
		intent.setClassName(this, "com.taldetor.android.photo.picsinphoto.StartActivity");
		intent.putExtra("openPhoto", true);
		// REORDER_TO_FRONT moves an existing StartActivity to the front of its task instead of
		// stacking a new copy on top.
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
		Analytics.getInstance(this).trackEvent("launch_photo_from_programs");
		finish();
	}

}
