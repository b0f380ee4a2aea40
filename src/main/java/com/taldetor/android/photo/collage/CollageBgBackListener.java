/*
 * Click handler that finishes the background picker activity and then logs a back event. finish()
 * only requests the close, so the activity can still serve as context for the analytics call.
 */
package com.taldetor.android.photo.collage;

import android.view.View;

import garteto.util.Analytics;

class CollageBgBackListener implements android.view.View.OnClickListener {

	final SelectCollageBgActivity activity;
	
	CollageBgBackListener(SelectCollageBgActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onClick(final View view) {
        this.activity.finish();
        Analytics.getInstance(this.activity).trackEvent("collageBg:back");
    }
}
