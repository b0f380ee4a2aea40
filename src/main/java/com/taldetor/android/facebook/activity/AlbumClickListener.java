/*
 * Opens the friends-photos screen for an album tapped in the owning albums activity. It passes the
 * app id, the user's Graph picture URL and the album's id and name as extras.
 */
package com.taldetor.android.facebook.activity;

import android.content.Intent;

import com.taldetor.android.NoProGuard;

import garteto.facebook.AlbumItem;

class AlbumClickListener implements NoProGuard {

	AlbumClickListener(FacebookMyAlbumsActivity myAlbumsActivity) {
		activity = myAlbumsActivity;
	}

	/**
	 * position indexes activity.albums, and the entry is cast to AlbumItem, so an out-of-range
	 * position throws. Request code 1 lets the activity pick out this launch in its result
	 * callback.
	 */
	public void myAction(int position) {
		Intent intent = new Intent(activity.context,
				FacebookFriendsPhotosActivity.class);
		intent.putExtra("fbAppId", activity.appId);
		intent.putExtra("fbFriendImgUrl", "http://graph.facebook.com/"
				+ activity.userId + "/picture");
		intent.putExtra("fbFriendAlbumId", ((AlbumItem) activity.albums.get(position))
				.getId());
		intent.putExtra("fbFriendAlbumName",
				((AlbumItem) activity.albums.get(position)).getName());
		activity.startActivityForResult(intent, 1);
	}

	final FacebookMyAlbumsActivity activity;
}
