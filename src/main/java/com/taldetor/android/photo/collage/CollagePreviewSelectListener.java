/*
 * Colour picker callback for the collage border. The colour is set on the collage view first, then
 * the activity's setupBorderColor is called.
 */
package com.taldetor.android.photo.collage;

import com.taldetor.android.photo.dialog.ColorSelectedListener;

class CollagePreviewSelectListener implements ColorSelectedListener {

	final CollagePreviewActivity activity;
	
	CollagePreviewSelectListener(CollagePreviewActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onColorSelected(final int n) {
        this.activity.collageView.setBorderColor(n);
        this.activity.setupBorderColor();
    }
}
