/*
 * Dialog button handler that clears the kaleidoscope canvas by calling resetBitmap on the
 * activity's drawing view.
 */
package com.taldetor.android.photo.draw;

import android.content.DialogInterface;

class KaleidoscopeResetClickListener implements DialogInterface.OnClickListener {
	final KaleidoscopeActivity activity;

	KaleidoscopeResetClickListener(final KaleidoscopeActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog,int id) {
	    activity.drawingView.resetBitmap();
	}
}
