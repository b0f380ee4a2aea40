/*
 * Post completion callback that runs LoadProfilePictureRunnable with the raw response on the
 * wall-post activity's UI thread, doing no parsing itself.
 */
package com.taldetor.android.facebook.activity;

import garteto.request.BaseRequestListener;

public class WallPostResponseListener extends BaseRequestListener {
	
	final FacebookWallPostActivity activity;

	public WallPostResponseListener(final FacebookWallPostActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onComplete(String response, Object state) {
        activity.runOnUiThread(new LoadProfilePictureRunnable(this, response));
    }
}
