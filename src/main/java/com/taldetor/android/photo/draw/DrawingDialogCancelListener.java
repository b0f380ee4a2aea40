/*
 * Dialog button handler that cancels the dialog whose button was pressed and leaves the drawing as
 * it was.
 */
package com.taldetor.android.photo.draw;

import android.content.DialogInterface;

class DrawingDialogCancelListener implements android.content.DialogInterface.OnClickListener {

	final DrawingActivity activity;

	DrawingDialogCancelListener(final DrawingActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
	    dialog.cancel();
	}
}
