/*
 * Handles a tap on a friend in the grid by opening that friend's albums. It passes the friend's
 * id, name and picture URL, read at the tapped position from the activity's arrays, plus the app
 * id, session token and a "direct" flag. The screen is started for result with request code 5,
 * which onActivityResult handles like a friends-list pick.
 */
package com.taldetor.android.photo.dialog;

import com.taldetor.android.photo.R;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.taldetor.android.facebook.activity.FacebookFriendsAlbumsActivity;

import garteto.account.Session;
import garteto.util.Analytics;

class FriendItemClickListener implements AdapterView.OnItemClickListener {

	final FacebookRandomFriendsDialogActivity activity;

	FriendItemClickListener(FacebookRandomFriendsDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Analytics.getInstance(activity).trackEvent("clicks", "facebook_random_friends_item", "clicked", 1);
		Intent friendsAlbumIntent = new Intent(activity, FacebookFriendsAlbumsActivity.class);

		friendsAlbumIntent.putExtra("direct", true);
		friendsAlbumIntent.putExtra("fbAppId", activity.getString(R.string.facebook_app_id));
		// position indexes all three arrays, matching the order in which the adapter was filled.
		friendsAlbumIntent.putExtra("fbFriendId", activity.friendIds[position]);
		friendsAlbumIntent.putExtra("fbSelectedFriendName", activity.friendNames[position]);
		friendsAlbumIntent.putExtra("fbToken", Session.getInstance().getCurrentUser().getAccessToken());
		friendsAlbumIntent.putExtra("fbSelectedFriendImageUrl", activity.friendPictures[position]);

		activity.startActivityForResult(friendsAlbumIntent, 5);
		Analytics.getInstance(activity).trackPageView("fbRandomFriends:get_album");
	}

}
