/*
 * Converts the activity's tags with toString and returns them as the photoTags extra with
 * RESULT_OK, then finishes FacebookTagPhotoActivity.
 */
package com.taldetor.android.facebook.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class TagPhotoDoneListener implements View.OnClickListener {

	final FacebookTagPhotoActivity activity;
	
	TagPhotoDoneListener(FacebookTagPhotoActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("photoTags", activity.tags.toString());
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}

}
