/*
 * UI-thread task used when a friend's photo request yields nothing or fails. It hides the progress
 * dialog and sets the count label to countPrefix followed by the fb_album_count string.
 */
package com.taldetor.android.facebook.activity;

import com.taldetor.android.photo.R;

class FriendCountUpdateTask implements Runnable {

	FriendCountUpdateTask(FriendsPhotosResponseListener friendsPhotosResponseListener) {
		host = friendsPhotosResponseListener;
	}

	@Override
	public void run() {
		// Any exception here, including one from a null countView, is caught and only logged.
		try {
			if (host.activity.progressDialog != null
					&& host.activity.progressDialog.isShowing()
					&& !host.activity.isFinishing()) {
				host.activity.progressDialog.dismiss();
			}
			host.activity.countView
					.setText(String.valueOf(host.activity.countPrefix) + host.activity.getString(R.string.fb_album_count));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	final FriendsPhotosResponseListener host;
}
