/*
 * Task listener for PicsInService requests. Both callbacks are empty, so neither success nor
 * failure changes any state.
 */
package com.taldetor.android.photo.picsinphoto;

import garteto.account.ApiResponse;
import garteto.account.TaskListener;

class ServiceRequestListener implements TaskListener {
	final PicsInService service;

	ServiceRequestListener(PicsInService paramPicsInService) {
		this.service = paramPicsInService;
	}

	@Override
	public void onTaskFailed(ApiResponse paramApiResponse, Exception paramException) {
	}
	
	@Override
	public void onTaskSucceeded(ApiResponse paramApiResponse) {
	}
}
