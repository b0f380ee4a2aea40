package com.taldetor.android.facebook.activity;

import com.taldetor.android.photo.R;

class LoadingDismissTask implements Runnable {

	LoadingDismissTask(ProfileHost host) {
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
			host.activity.messageView
					.setText(host.activity.getString(R.string.fb_loading_failed));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	final ProfileHost host;
}
