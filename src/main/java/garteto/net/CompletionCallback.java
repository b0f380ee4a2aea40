/*
 * Listener given to UserLoginController for a geocoded location. On success it casts the response
 * to UserLoginController and calls isStatus260 on it; on failure it does nothing.
 */
package garteto.net;

import garteto.account.ApiResponse;
import garteto.account.TaskListener;
import garteto.account.UserLoginController;

class CompletionCallback implements TaskListener {
	final ReverseGeocodeThread outer;

	CompletionCallback(ReverseGeocodeThread paramReverseGeocodeThread){
		this.outer = paramReverseGeocodeThread;
	}

	@Override
	public void onTaskSucceeded(final ApiResponse response) {
		((UserLoginController) response).isStatus260();
	}

	@Override
	public void onTaskFailed(final ApiResponse response, Exception ex) {
	}
}
