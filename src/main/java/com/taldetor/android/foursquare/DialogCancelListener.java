/*
 * When the dialog it is attached to is cancelled, ends FoursquareOAuthMainActivity with result
 * code 1 rather than the standard OK or cancelled codes.
 */
package com.taldetor.android.foursquare;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;

class DialogCancelListener implements OnCancelListener {

	final FoursquareOAuthMainActivity activity;
	
	public DialogCancelListener(FoursquareOAuthMainActivity foursquareOAuthActivity) {
		this.activity = foursquareOAuthActivity;
	}

	public void onCancel(DialogInterface dialog) {
		activity.setResult(1);
		activity.finish();
	}
	
}
