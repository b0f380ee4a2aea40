package com.taldetor.android.facebook.activity;

import com.taldetor.android.photo.R;

import android.view.View;

/**
 * The buttons of the Facebook main screen: log out, and the photo sources (my albums, photos of me,
 * friends' albums, news feed).
 */
class MainScreenClickListener implements View.OnClickListener {
	final FacebookControllerActivity activity;

	MainScreenClickListener(FacebookControllerActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (v.getId() == R.id.fb_logout_button) {
			activity.confirmLogout();
		} else {
			activity.openSource(v.getId());
		}
	}
}
