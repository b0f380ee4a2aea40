/*
 * Post callback for FacebookAccounts that only logs the raw response under the owner's TAG and
 * takes no further action.
 */
package com.taldetor.android.facebook.activity;

import com.taldetor.android.AppLog;

import garteto.request.BaseRequestListener;

class WallPostListener extends BaseRequestListener {
	
	final FacebookAccounts owner;

	WallPostListener(FacebookAccounts facebookAccounts) {
		owner = facebookAccounts;
	}

	@Override
	public void onComplete(String response, Object state) {
		AppLog.log(owner.TAG, "WallPostRequestListener : resposne = "+response);
	}
}
