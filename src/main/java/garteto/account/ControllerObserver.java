/*
 * Listener that ends a SessionLoader's authentication attempt. On failure it marks the session
 * FAILED, stores the error on the loader and finishes the request. On success it copies the device
 * id onto the current user before finishing. With the loader's debug flag set, either callback
 * throws AssertionError unless the session is still AUTHENTICATING.
 */
package garteto.account;

import com.taldetor.android.AppLog;

final class ControllerObserver implements TaskListener
{
	final SessionLoader outerController;

	ControllerObserver(final SessionLoader loader)
	{
		this.outerController = loader;

		// Both fields hold the same loader. The debug flag is read through outerController and
		// everything else through controller.
		this.controller = loader;
	}

	final SessionLoader controller;

	@Override
	public void onTaskFailed(final ApiResponse response, final Exception e)
	{
		AppLog.debug(SessionLoader.TAG, "GameRequestControllerObserver:requestControllerDidFail", e.getMessage());

		Session session = this.controller.getSession();

		if ((this.outerController.debug) && (session.getState() != SessionState.AUTHENTICATING))
		{
			throw new AssertionError();
		}
		session.setState(SessionState.FAILED);
		this.controller.setError(e);

		SessionLoader.finishRequest(this.controller, null);
	}

	@Override
	public void onTaskSucceeded(final ApiResponse response)
	{
		AppLog.debug(SessionLoader.TAG, "GameRequestControllerObserver:requestControllerDidReceiveResponse");

		Session session = this.controller.getSession();

		if ((this.outerController.debug) && (session.getState() != SessionState.AUTHENTICATING))
		{
			throw new AssertionError();
		}

		// A success with no device id throws, so the current user is never given a null device id
		// here.
		if (session.getDeviceInfo().getDeviceId() == null)
		{
			throw new IllegalStateException();
		}
		session.getCurrentUser().setDeviceId(session.getDeviceInfo().getDeviceId());

		SessionLoader.finishRequest(this.controller, null);
	}
}
