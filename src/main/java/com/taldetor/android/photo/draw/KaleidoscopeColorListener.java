/*
 * Value-selection callback for the kaleidoscope screen. A previewed value sets the drawing view's
 * alpha, and a confirmed value sets its stroke width.
 */
package com.taldetor.android.photo.draw;

import com.taldetor.android.photo.draw.dialog.ValueSelectionListener;

class KaleidoscopeColorListener implements ValueSelectionListener {
	final KaleidoscopeActivity activity;

	KaleidoscopeColorListener(final KaleidoscopeActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onPreview(int i) {
		activity.drawingView.setAlpha(i);
	}

	@Override
	public void onConfirm(int i) {
		activity.drawingView.setStrokeWidth(i);
	}
}
