/*
 * Dialog button handler that asks the kaleidoscope activity to set the current image as wallpaper,
 * whichever button index fired.
 */
package com.taldetor.android.photo.draw;

import android.content.DialogInterface;

class KaleidoscopeConfirmClickListener implements DialogInterface.OnClickListener {
	final KaleidoscopeActivity activity;

	KaleidoscopeConfirmClickListener(final KaleidoscopeActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog,int id) {
	    activity.setAsWallpaper();
	}
}
