/*
 * Handles a tap on a friend's album. Depending on the activity's openPhotos flag, it either
 * returns the album choice to the caller or opens the friends-photos screen for that album.
 */
package com.taldetor.android.facebook.activity;

import android.app.Activity;
import android.content.Intent;

import com.taldetor.android.NoProGuard;

import garteto.facebook.AlbumItem;

class FriendAlbumClickListener implements NoProGuard {

	FriendAlbumClickListener(FacebookFriendsAlbumsActivity friendAlbumsActivity) {
		activity = friendAlbumsActivity;
	}

	/**
	 * Both branches send the same four extras: app id, album id, album name and friend picture
	 * URL. position indexes activity.albums, and each entry must be an AlbumItem.
	 */
	public void myAction(int position) {
		// Without openPhotos the choice is handed back with RESULT_OK and the screen closes; with
		// it, the photos screen is launched under request code 0.
		if (!activity.openPhotos) {
			Intent intent = new Intent();
			intent.putExtra("fbAppId", activity.appId);
			intent.putExtra("fbFriendAlbumId", ((AlbumItem) activity.albums.get(position))
					.getId());
			intent.putExtra("fbFriendAlbumName",
					((AlbumItem) activity.albums.get(position)).getName());
			intent.putExtra("fbFriendImgUrl", activity.friendImageUrl);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		} else {
			Intent intent = new Intent(activity.context,
					FacebookFriendsPhotosActivity.class);
			intent.putExtra("fbAppId", activity.appId);
			intent.putExtra("fbFriendAlbumId", ((AlbumItem) activity.albums.get(position))
					.getId());
			intent.putExtra("fbFriendAlbumName",
					((AlbumItem) activity.albums.get(position)).getName());
			intent.putExtra("fbFriendImgUrl", activity.friendImageUrl);
			activity.startActivityForResult(intent, 0);
		}
	}

	final FacebookFriendsAlbumsActivity activity;
}
