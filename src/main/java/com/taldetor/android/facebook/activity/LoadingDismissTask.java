/*
 * UI-thread task for the feeds screen, reached through a FacebookNewFeedsListener. It hides any
 * showing progress dialog and sets the message view to the fb_loading_failed text, logging any
 * exception.
 */
package com.taldetor.android.facebook.activity;

import com.taldetor.android.photo.R;

class LoadingDismissTask implements Runnable {

	LoadingDismissTask(FacebookNewFeedsListener host) {
		this.host = host;
	}

	@Override
	public void run() {
		try {
			if (host.feeds.progressDialog != null
					&& host.feeds.progressDialog.isShowing()
					&& !host.feeds.isFinishing()) {
				host.feeds.progressDialog.dismiss();
			}
			host.feeds.messageView
					.setText(host.feeds.getString(R.string.fb_loading_failed));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	final FacebookNewFeedsListener host;
}
