package garteto.account;

import garteto.model2.DeviceInfo;

/**
 * Both callbacks read host, so setSession must be called before the task reports back.
 */
final class AuthTaskListener implements TaskListener {
	final ApiResponse owner;
	SessionLoader host;

	AuthTaskListener(ApiResponse owner) {
		this.owner = owner;
		host = null;
	}

	void setSession(SessionLoader host) {
		this.host = host;
	}

	@Override public void onTaskFailed(ApiResponse task, Exception error) {
		Session session = host.getSession();
		// While the owner is busy, the session must be AUTHENTICATING; any other state breaks that
		// rule.
		if (owner.busy && session.getState() != SessionState.AUTHENTICATING) {
			throw new AssertionError();
		}

		// session failed while authenticating
		session.setState(SessionState.FAILED);

		// notify failure
		owner.notifyFailed(null);
	}

	@Override public void onTaskSucceeded(ApiResponse task) {
		Session session = host.getSession();
		if (owner.busy && session.getState() != SessionState.AUTHENTICATING) {
			throw new AssertionError();
		}

		// the device ID must be known here; copy it to the current user
		DeviceInfo device = session.getDeviceInfo();
		// A missing device ID after success is an error, so the user is never left without one.
		if (device.getDeviceId() != null) {
			session.getCurrentUser().setDeviceId(device.getDeviceId());
		} else {
			throw new IllegalStateException();
		}

		// clear the loader of the host
		ApiResponse.setLoader((ApiResponse) host, null);
	}

}
