/*
 * UI-thread task that dismisses the progress dialog of the activity held by a FriendsFqlThread, if
 * it is still showing and the activity is not finishing. Any error is only logged.
 */
package com.taldetor.android.facebook.activity;

class DismissProgressTask implements Runnable {

	DismissProgressTask(FriendsFqlThread host) {
		this.host = host;
	}

	@Override
	public void run() {
		try {
			if (host.activity.progressDialog != null
					&& host.activity.progressDialog.isShowing()
					&& !host.activity.isFinishing()) {
				host.activity.progressDialog.dismiss();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	final FriendsFqlThread host;
}
