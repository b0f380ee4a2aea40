/*
 * A seek bar listener that passes each progress value unchanged to the collage view's border width
 * and ignores the start and end of tracking; the opacity listener extends it to reuse the stored
 * activity.
 */
package com.taldetor.android.photo.collage;

import android.widget.SeekBar;

/**
 * Sets the collage border width, in dp, from the size slider.
 */
class CollagePreviewSizeListener implements SeekBar.OnSeekBarChangeListener {
	
	final CollagePreviewActivity activity;
	
	CollagePreviewSizeListener(CollagePreviewActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
    }
    
	@Override
    public void onStartTrackingTouch(final SeekBar seekBar) {
    }
    
	@Override
    public void onProgressChanged(SeekBar seekBar, final int n, final boolean b) {
        this.activity.collageView.setBorderWidth(n);
    }
}
