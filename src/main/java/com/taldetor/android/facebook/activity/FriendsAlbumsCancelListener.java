/*
 * Finishes FacebookFriendsAlbumsActivity without setting a result whenever a dialog using this
 * listener is cancelled.
 */
package com.taldetor.android.facebook.activity;

import android.content.DialogInterface;

class FriendsAlbumsCancelListener implements DialogInterface.OnCancelListener {

	final FacebookFriendsAlbumsActivity activity;
	
	FriendsAlbumsCancelListener(FacebookFriendsAlbumsActivity activity) {
		this.activity = activity;
	}
	
	public void onCancel(DialogInterface dialog) {
		activity.finish();
	}

}
