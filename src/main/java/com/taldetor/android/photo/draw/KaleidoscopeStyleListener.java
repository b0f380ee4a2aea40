/*
 * Value-selection callback where a preview changes nothing and a confirmed value becomes the
 * segment count. The cast requires the drawing view to be a KaleidoscopeView.
 */
package com.taldetor.android.photo.draw;

import com.taldetor.android.photo.draw.dialog.ValueSelectionListener;

import garteto.drawing.KaleidoscopeView;

class KaleidoscopeStyleListener implements ValueSelectionListener {
	final KaleidoscopeActivity activity;

	KaleidoscopeStyleListener(final KaleidoscopeActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onPreview(int i) {

	}

	@Override
	public void onConfirm(int i) {

		((KaleidoscopeView) activity.drawingView).setSegments(i);
	}
}
