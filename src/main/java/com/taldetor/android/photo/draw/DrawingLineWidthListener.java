/*
 * Color-selection callback whose value is passed to the drawing view as the canvas background
 * color, although the parameter is named width.
 */
package com.taldetor.android.photo.draw;

import com.taldetor.android.photo.dialog.ColorSelectedListener;

class DrawingLineWidthListener implements ColorSelectedListener {
	final DrawingActivity activity;

	DrawingLineWidthListener(final DrawingActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onColorSelected(int width) {
		activity.drawingView.setCanvasBackgroundColor(width);	
	}
}
