/*
 * Runnable that starts login with the controller's permission list. The refresh flag passes
 * through to LoginCallbackListener, which receives this task as its owner.
 */
package com.taldetor.android.facebook.activity;

class PermissionRequestTask implements Runnable {

	PermissionRequestTask(FacebookControllerActivity activity, boolean refresh) {
		super();
		this.activity = activity;
		this.refresh = refresh;
	}

	@Override
	public void run() {
		activity.facebookAuth.login(activity, FacebookControllerActivity.permissions, new LoginCallbackListener(this, refresh));
	}

	final FacebookControllerActivity activity;
	private final boolean refresh;
}
