/*
 * Logout confirmation handler that hides the profile views and shows a logging-out status. It then
 * starts logout through taldetorManager, with LogoutResponseListener handling the completion.
 */
package com.taldetor.android.facebook.activity;

import android.content.DialogInterface;
import android.view.View;

class LogoutClickListener implements DialogInterface.OnClickListener {

	LogoutClickListener(FacebookControllerActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.photoFrame.setVisibility(View.INVISIBLE);
		activity.userNameView.setVisibility(View.INVISIBLE);
		activity.emailView.setVisibility(View.INVISIBLE);
		activity.logoutButton.setVisibility(View.INVISIBLE);
		activity.statusView.setText("Logging out...");

		// The views stay hidden until something else, such as ProfileWebViewTask, makes them
		// visible again.
		activity.taldetorManager.logout(activity, new LogoutResponseListener(activity));
	}

	final FacebookControllerActivity activity;
}
