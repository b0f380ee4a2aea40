package com.taldetor.android.photo.collage;

import android.widget.SeekBar;

/**
 * Sets the alpha of the inner border from the opacity slider.
 */
class CollagePreviewOpacityListener extends CollagePreviewSizeListener {
	
	CollagePreviewOpacityListener(CollagePreviewActivity activity)
	{
		super(activity);
	}
	
	@Override
    public void onProgressChanged(SeekBar seekBar, final int n, final boolean b) {
        this.activity.collageView.setBorderAlpha(n);
    }
}
