package com.taldetor.android.photo.collage;

import android.content.DialogInterface;

/**
 * Dialog button handler that clears the strokes drawn on the activity's draw view, whichever
 * button was pressed.
 */
class CollageFreeCropDialogListener implements DialogInterface.OnClickListener {
	
	final CollageFreeCropActivity activity;
	
	CollageFreeCropDialogListener(CollageFreeCropActivity activity)
	{
		this.activity = activity;
	}
	
    @Override
    public void onClick(final DialogInterface dialog, final int which)
    {
        this.activity.drawView.clearStrokes();
    }
}
