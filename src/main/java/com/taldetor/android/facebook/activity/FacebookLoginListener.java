/*
 * Receives the outcome of a login dialog started through ReloginRunnable. On success it extends
 * the token of the owning activity's Facebook client and then fetches the user info. Errors are
 * logged with the activity's tag, and a cancel does nothing.
 */
package com.taldetor.android.facebook.activity;

import android.os.Bundle;

import com.taldetor.android.AppLog;

import garteto.facebook.RequestCallback;
import garteto.request.DialogException;
import garteto.netfault.RequestException;
import garteto.facebook.FacebookHelper;

class FacebookLoginListener implements RequestCallback {

	final ReloginRunnable owner;
	
	FacebookLoginListener(ReloginRunnable owner) {
		this.owner = owner;
	}
	
	@Override
	public void onComplete(Bundle values) {
		try {
			// The token is extended before fetchUserInfo. If the extension throws, the exception
			// is printed and the fetch is skipped.
			FacebookHelper.extendToken(owner.activity.facebookClient, owner.activity.getApplicationContext());
			owner.activity.fetchUserInfo();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	@Override
	public void onFacebookError(RequestException e) {
		AppLog.log(owner.activity.TAG, "onFacebookError : " + e.getMessage());
	}
	
	@Override
	public void onError(DialogException error) {
		AppLog.log(owner.activity.TAG, error.getMessage());
	}
	
	@Override
	public void onCancel() {
		
	}
}
