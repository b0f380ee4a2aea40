/*
 * Dialog button handler that opens the main activity with the activity's imagePath, not the
 * session file that the save threads read.
 */
package com.taldetor.android.photo.draw;

import android.content.DialogInterface;

class DrawingUndoClickListener implements DialogInterface.OnClickListener {
	final DrawingActivity activity;
	
	DrawingUndoClickListener(final DrawingActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick( DialogInterface dialog, int which )
    {
        activity.openMainActivity(activity.imagePath);
    }
}
