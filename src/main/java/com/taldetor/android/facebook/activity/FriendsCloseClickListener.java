/*
 * Handles a close click on FacebookFriendsActivity by returning RESULT_CANCELED to the caller and
 * finishing the activity.
 */
package com.taldetor.android.facebook.activity;

import android.app.Activity;
import android.view.View;

class FriendsCloseClickListener implements View.OnClickListener {

	final FacebookFriendsActivity activity;
	
	FriendsCloseClickListener(FacebookFriendsActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		activity.setResult(Activity.RESULT_CANCELED);
		activity.finish();
	}

}
