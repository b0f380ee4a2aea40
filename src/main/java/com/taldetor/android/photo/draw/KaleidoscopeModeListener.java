/*
 * Applies a chosen color as the brush. It clears the first-run flag, stores the color in
 * selectedColor, refreshes the brush view and then sets the color on the drawing view.
 */
package com.taldetor.android.photo.draw;

import com.taldetor.android.photo.dialog.ColorSelectedListener;

class KaleidoscopeModeListener implements ColorSelectedListener {
	final KaleidoscopeActivity activity;

	KaleidoscopeModeListener(final KaleidoscopeActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onColorSelected(int color) {
		KaleidoscopeConfig.isFirstRun = false;
	    activity.selectedColor = color;
	    activity.refreshBrushView();
	    activity.drawingView.setColor(color);
	}
}
