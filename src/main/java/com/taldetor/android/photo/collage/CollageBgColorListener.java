/*
 * Colour picker callback that stores the chosen colour on the activity and applies it as the
 * background, reading it back from that stored field. It then logs a colour event.
 */
package com.taldetor.android.photo.collage;

import com.taldetor.android.photo.dialog.ColorSelectedListener;

import garteto.util.Analytics;

class CollageBgColorListener implements ColorSelectedListener {

	final SelectCollageBgActivity activity;
	
	CollageBgColorListener(SelectCollageBgActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void onColorSelected(final int color) {
        this.activity.selectedColor = color;
        this.activity.applyColorBackground(this.activity.selectedColor, 1);
        Analytics.getInstance(this.activity).trackEvent("collageBg:color");
    }
}
