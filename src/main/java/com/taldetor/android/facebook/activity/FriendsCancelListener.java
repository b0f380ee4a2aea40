/*
 * Finishes FacebookFriendsActivity whenever a dialog using this listener is cancelled. No result
 * is set here.
 */
package com.taldetor.android.facebook.activity;

import android.content.DialogInterface;

class FriendsCancelListener implements DialogInterface.OnCancelListener {

	final FacebookFriendsActivity activity;
	
	FriendsCancelListener(FacebookFriendsActivity activity) {
		this.activity = activity;
	}

	public void onCancel(DialogInterface dialog) {
		activity.finish();
	}
}
