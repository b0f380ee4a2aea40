/*
 * Color-selection callback that sets the drawing view's canvas background to the chosen value,
 * although the parameter is named width.
 */
package com.taldetor.android.photo.draw;

import com.taldetor.android.photo.dialog.ColorSelectedListener;

class KaleidoscopeBrushListener implements ColorSelectedListener {
	final KaleidoscopeActivity activity;

	KaleidoscopeBrushListener(final KaleidoscopeActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onColorSelected( int width )
	{
	    activity.drawingView.setCanvasBackgroundColor(width);
	}
}
