/*
 * Handles the picker's back button. It logs an analytics event, then closes the activity with
 * RESULT_CANCELED, so the caller gets no selection.
 */
package com.taldetor.android.photo.effects;

import android.app.Activity;
import android.view.View;

import garteto.util.Analytics;

class BackClickListener implements View.OnClickListener
{
	final SelectEffectActivity activity;
	BackClickListener(SelectEffectActivity activity)
	{
		this.activity = activity;
	}
	
	public void onClick(View v)
	{
		Analytics.getInstance(activity).logEvent("effect:back");
		activity.setResult(Activity.RESULT_CANCELED);
		activity.finish();
	}
}
