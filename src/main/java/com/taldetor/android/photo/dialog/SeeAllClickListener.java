/*
 * Handles the "see all" button of the friends dialog. It logs a click event, has the activity load
 * the full friends list, then logs a page view.
 */
package com.taldetor.android.photo.dialog;

import android.view.View;

import garteto.util.Analytics;

class SeeAllClickListener implements View.OnClickListener {

	final FacebookRandomFriendsDialogActivity activity;

	SeeAllClickListener(FacebookRandomFriendsDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Analytics.getInstance(activity).trackEvent("clicks", "facebook_random_friends_see_all", "clicked", 1);
		activity.loadFriends();
		Analytics.getInstance(activity).trackPageView("fbRandomFriends:see_all");
	}

}
