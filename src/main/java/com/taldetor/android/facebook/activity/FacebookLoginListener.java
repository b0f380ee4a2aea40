package com.taldetor.android.facebook.activity;

import android.os.Bundle;

import com.taldetor.android.AppLog;

import garteto.facebook.RequestCallback;
import garteto.facebook.RequestError;
import garteto.netfault.RequestException;
import garteto.facebookdata.FacebookTokenStore;

/**
 * Callback for a relogin started by ReloginRunnable.
 */
class FacebookLoginListener implements RequestCallback {

	final ReloginRunnable owner;
	
	FacebookLoginListener(ReloginRunnable owner) {
		this.owner = owner;
	}
	
	@Override
	public void onComplete(Bundle values) {
		try {
			// The token is extended before refresh; a failure in either is only printed.
			FacebookTokenStore.extendToken(owner.activity.session, owner.activity.getApplicationContext());
			owner.activity.refresh();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	@Override
	public void onFacebookError(RequestException e) {
		AppLog.log(owner.activity.tag, "onFacebookError : " + e.getMessage());
	}
	
	@Override
	public void onError(RequestError error) {
		AppLog.log(owner.activity.tag, error.getMessage());
	}
	
	/**
	 * Cancel does nothing, and the two error callbacks above only log.
	 */
	@Override
	public void onCancel() {
		
	}
}
