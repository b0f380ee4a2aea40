/*
 * UI-thread task run through a FacebookMyAlbumsListener. It hides the albums activity's progress
 * dialog and shows a no-albums message in emptyView, logging any error.
 */
package com.taldetor.android.facebook.activity;

class NoAlbumsTask implements Runnable {

	NoAlbumsTask(FacebookMyAlbumsListener activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			if (activity.activity.progressDialog != null
					&& activity.activity.progressDialog.isShowing()
					&& !activity.activity.isFinishing()) {
				activity.activity.progressDialog.dismiss();
			}

			activity.activity.emptyView
					.setText("You have not created albums.");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	final FacebookMyAlbumsListener activity;
}
