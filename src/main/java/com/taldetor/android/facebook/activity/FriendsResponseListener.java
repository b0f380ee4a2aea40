/*
 * On response, it queues LoadProfileInfoRunnable with the raw text on the UI thread. It then
 * either loads the friends list or, with no network, hides the progress dialog, shows an error and
 * closes the activity.
 */
package com.taldetor.android.facebook.activity;

import android.os.Handler;
import android.os.Looper;

import garteto.request.BaseRequestListener;
import garteto.util.DialogHelper;
import garteto.util.NetworkUtils;

public class FriendsResponseListener extends BaseRequestListener {
	
	final FacebookFriendsActivity activity;

	public FriendsResponseListener(final FacebookFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(String response, Object state) {
		activity.runOnUiThread(new LoadProfileInfoRunnable(this, response));
		if(NetworkUtils.isNetworkAvailable(activity.context)) {
			activity.loadFriends();
		} else {
			try {
				if (activity.progressDialog != null
						&& activity.progressDialog.isShowing()
						&& !activity.isFinishing()) {
					activity.progressDialog.dismiss();
				}
				// A main-looper Handler is used so the dialog is posted to the UI thread,
				// whichever thread calls onComplete.
				DialogHelper.showNetworkError(activity, new Handler(Looper.getMainLooper()));
				activity.finish();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
}
