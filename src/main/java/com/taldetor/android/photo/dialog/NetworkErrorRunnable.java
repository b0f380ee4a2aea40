package com.taldetor.android.photo.dialog;

import android.os.Handler;

import garteto.util.DialogHelper;

/**
 * Shows the network error dialog over the friends activity. Callers post it with runOnUiThread, so
 * the dialog and its Handler are created on the UI thread.
 */
class NetworkErrorRunnable implements Runnable {

	final FacebookRandomFriendsDialogActivity activity;

	NetworkErrorRunnable(FacebookRandomFriendsDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		DialogHelper.showNetworkErrorDialog(activity, new Handler());

	}

}
