/*
 * Handles a completed request for FacebookMyAlbumsActivity. It posts LoadUserPictureRunnable with
 * the raw response to the UI thread. If the network is available, it chains the me/albums request
 * to FacebookMyAlbumsListener. Offline, it dismisses the progress dialog and shows a dialog
 * through a main-looper Handler.
 */
package com.taldetor.android.facebook.activity;

import android.os.Handler;
import android.os.Looper;

import garteto.request.BaseRequestListener;
import garteto.util.DialogHelper;
import garteto.util.NetworkUtils;

public class FacebookMyAlbumsLoadListener extends BaseRequestListener  {

	final FacebookMyAlbumsActivity activity;
	
	public FacebookMyAlbumsLoadListener(FacebookMyAlbumsActivity act) {
		this.activity = act;
	}
	
	@Override
    public void onComplete(String response, Object state) {
		
		activity.runOnUiThread(new LoadUserPictureRunnable(this, response));
		
		if (NetworkUtils.isNetworkAvailable(activity.context)) {
			activity.facebookRunner.request("me/albums", new FacebookMyAlbumsListener(activity));
		} else {
			try {
				if (activity.progressDialog != null && activity.progressDialog.isShowing() && !activity.isFinishing()) {
					activity.progressDialog.dismiss();
				}
			
			// The Handler is bound to the main looper, so the dialog is posted to the UI thread
			// whichever thread runs this callback.
			DialogHelper.showDialog(activity, new Handler(Looper.getMainLooper()));
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	  }
}
