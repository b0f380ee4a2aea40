/*
 * Routes a value-selection dialog's results to the drawing view: a previewed value goes to
 * setAlpha and a confirmed value goes to setStrokeWidth.
 */
package com.taldetor.android.photo.draw;

import com.taldetor.android.photo.draw.dialog.ValueSelectionListener;

class DrawingBrushSizeListener implements ValueSelectionListener {
	final DrawingActivity activity;

	DrawingBrushSizeListener(final DrawingActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onPreview(int size) {
		activity.drawingView.setAlpha(size);
	}

	@Override
	public void onConfirm(int size) {
		activity.drawingView.setStrokeWidth(size);
	}
}
