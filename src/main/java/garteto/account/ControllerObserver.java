package garteto.account;

import com.taldetor.android.AppLog;

/**
 * Completes an authentication request for a SessionLoader: on either outcome it moves the session
 * out of AUTHENTICATING and then calls finishRequest.
 */
final class ControllerObserver implements TaskListener
{
	final SessionLoader outerController;

	ControllerObserver(final SessionLoader paramSessionController)
	{
		this.outerController = paramSessionController;

		this.controller = paramSessionController;
	}

	final SessionLoader controller;

	@Override
	public void onTaskFailed(final ApiResponse response, final Exception e)
	{
		AppLog.debug(SessionLoader.TAG, "GameRequestControllerObserver:requestControllerDidFail", e.getMessage());

		Session localObject = this.controller.getSession();

		// With debug on, a failure arriving while the session is not AUTHENTICATING counts as a
		// broken state sequence.
		if ((this.outerController.debug) && (localObject.getState() != SessionState.AUTHENTICATING))
		{
			throw new AssertionError();
		}
		localObject.setState(SessionState.FAILED);
		this.controller.setError(e);

		SessionLoader.finishRequest(this.controller, null);
	}

	@Override
	public void onTaskSucceeded(final ApiResponse response)
	{
		AppLog.debug(SessionLoader.TAG, "GameRequestControllerObserver:requestControllerDidReceiveResponse");

		Session localSessionController = this.controller.getSession();

		if ((this.outerController.debug) && (localSessionController.getState() != SessionState.AUTHENTICATING))
		{
			throw new AssertionError();
		}

		// The device id is copied onto the current user, so a missing id throws instead of being
		// stored as null.
		if (localSessionController.getDeviceInfo().getDeviceId() == null)
		{
			throw new IllegalStateException();
		}
		localSessionController.getCurrentUser().setDeviceId(localSessionController.getDeviceInfo().getDeviceId());

		SessionLoader.finishRequest(this.controller, null);
	}
}
