/*
 * Dialog button handler that wipes the canvas by calling resetBitmap on the activity's drawing
 * view, whichever button index fired.
 */
package com.taldetor.android.photo.draw;

import android.content.DialogInterface;

class DrawingClearConfirmListener implements DialogInterface.OnClickListener {
	final DrawingActivity activity;

	DrawingClearConfirmListener(final DrawingActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog,int id) {
	    activity.drawingView.resetBitmap();
	}
}
