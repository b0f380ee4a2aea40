/*
 * Apply handler for a dialog with three seek bars. It copies their progress values into the
 * activity's drawing view as segments, rotation angle and zoom, then dismisses the dialog.
 */
package com.taldetor.android.photo.draw;

import android.app.Dialog;
import android.view.View;
import android.widget.SeekBar;

import garteto.drawing.SnowflakeDrawingView;

class KaleidoscopeApplyClickListener implements View.OnClickListener {
	private final SeekBar segmentsBar;
	private final SeekBar rotationBar;
	private final SeekBar zoomBar;
	private final Dialog  dialog;
	final KaleidoscopeActivity activity;

	KaleidoscopeApplyClickListener(final KaleidoscopeActivity activity,final SeekBar segmentsBar, final SeekBar rotationBar, final SeekBar zoomBar, final Dialog dialog){
		this.activity = activity;
		this.segmentsBar = segmentsBar;
		this.rotationBar = rotationBar;
		this.zoomBar     = zoomBar;
		this.dialog      = dialog;
	}
	
	@Override
	public void onClick( View v ){
		// The cast requires drawingView to be a SnowflakeDrawingView. Any other type throws
		// ClassCastException before a value is set or the dialog closes.
		SnowflakeDrawingView snDV = (SnowflakeDrawingView)activity.drawingView;
		snDV.setSegments(segmentsBar.getProgress());
		snDV.setRotationAngle(rotationBar.getProgress());
		snDV.setZoom(zoomBar.getProgress());
		dialog.dismiss();
	}
}
