/*
 * Applies the index last stored in zoomLevel as the pattern mode. The cast requires the drawing
 * view to be a DotPatternView, or it throws.
 */
package com.taldetor.android.photo.draw;

import android.content.DialogInterface;

import garteto.drawing.DotPatternView;

class KaleidoscopeSaveClickListener implements DialogInterface.OnClickListener {
	final KaleidoscopeActivity activity;

	KaleidoscopeSaveClickListener(final KaleidoscopeActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog,int id) {
		((DotPatternView)activity.drawingView).setPatternMode(activity.zoomLevel);
	}
}
