package com.taldetor.android.facebook.activity;

import android.view.View;

/**
 * The account panel's log out button: asks before logging out.
 */
class LogoutButtonClickListener implements View.OnClickListener {

	LogoutButtonClickListener(FacebookControllerActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.confirmLogout();
	}

	final FacebookControllerActivity activity;
}
