package com.taldetor.android.facebook.activity;

/**
 * The friend has no albums (or none this user may see): the loading dialog goes and the title says
 * so. It touches views, so it must run on the UI thread.
 */
class NoFriendsAlbumsTask implements Runnable {
	NoFriendsAlbumsTask(FacebookFriendsAlbumsListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		try {
			if (listener.activity.progressDialog != null
					&& listener.activity.progressDialog.isShowing()
					&& !listener.activity.isFinishing()) {
				listener.activity.progressDialog.dismiss();
			}
			listener.activity.titleView
					.setText(listener.activity.ownerName + " has no albums.");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	final FacebookFriendsAlbumsListener listener;
}
