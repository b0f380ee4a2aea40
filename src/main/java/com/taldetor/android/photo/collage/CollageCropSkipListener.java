/*
 * Click handler that closes the crop screen without setting a result, so the caller gets whatever
 * result was last set, by default RESULT_CANCELED. It then logs a skip.
 */
package com.taldetor.android.photo.collage;

import android.view.View;

import garteto.util.Analytics;

class CollageCropSkipListener implements android.view.View.OnClickListener
{
	final CollageCropActivity activity;
	
	CollageCropSkipListener(CollageCropActivity activity)
	{
		this.activity = activity;
	}
	
    @Override
    public void onClick(final View view) {
        this.activity.finish();
        Analytics.getInstance(this.activity).trackEvent("collageCrop:skip");
    }
}
