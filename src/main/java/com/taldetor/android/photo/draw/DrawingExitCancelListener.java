/*
 * Button handler that cancels the clicked dialog, so choosing it closes the prompt without
 * changing the drawing.
 */
package com.taldetor.android.photo.draw;

import android.content.DialogInterface;

class DrawingExitCancelListener implements DialogInterface.OnClickListener {
	final DrawingActivity activity;

	DrawingExitCancelListener(final DrawingActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog,int id) {
	    dialog.cancel();
	}
}
