/*
 * Task listener for the notifications fetch thread. Both its success and failure callbacks are
 * empty, so the request's outcome is discarded.
 */
package com.taldetor.android.photo.picsinphoto;

import garteto.account.ApiResponse;
import garteto.account.TaskListener;

class NoOpRequestListener implements TaskListener {
	final FetchNotificationsThread owner;
	
	NoOpRequestListener(FetchNotificationsThread paramFetchNotificationsThread) {
		this.owner = paramFetchNotificationsThread;
	}
	
	@Override
	public void onTaskFailed(ApiResponse paramApiResponse, Exception paramException) {
	}

	@Override
	public void onTaskSucceeded(ApiResponse paramApiResponse) {
	}
}
