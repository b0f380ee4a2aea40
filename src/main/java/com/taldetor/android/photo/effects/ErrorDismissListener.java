/*
 * Handles Ok on the error dialog. It sends the activity's errorMessage to analytics, closes the
 * activity without setting a result, then logs an exit event.
 */
package com.taldetor.android.photo.effects;

import android.content.DialogInterface;

import garteto.util.Analytics;

class ErrorDismissListener implements DialogInterface.OnClickListener
{
	final SelectEffectActivity activity;
	ErrorDismissListener(SelectEffectActivity activity)
    {
		this.activity = activity;
    }
	
	public void onClick(DialogInterface dialog, int which)
	{
		Analytics.getInstance(activity).trackEvent(activity.errorMessage, "openEffects", "exception",1);
		activity.finish();
		Analytics.getInstance(activity).logEvent("effect:exitWithError");
	}
}
