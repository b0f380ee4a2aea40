package com.taldetor.android.facebook.activity;

import android.content.DialogInterface;

import org.json.JSONException;

/**
 * "No" of the disconnect question: sign in to Facebook again so the account stays linked.
 */
class DisconnectCancelListener implements DialogInterface.OnClickListener {
	final DisconnectTask task;

	DisconnectCancelListener(DisconnectTask task) {
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		try {
			task.logoutListener.activity.restartLogin();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
