/*
 * Logout completion callback that posts a DisconnectTask to the controller's handler, so the
 * cleanup runs on that handler's thread rather than the caller's.
 */
package com.taldetor.android.facebook.activity;

import garteto.request.BaseRequestListener;

class LogoutResponseListener extends BaseRequestListener {
	
	final FacebookControllerActivity activity;

	LogoutResponseListener(final FacebookControllerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(final String response, final Object state) {
		activity.handler.post(new DisconnectTask(this));
	}
}
