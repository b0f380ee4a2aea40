/*
 * Dialog button handler that cancels the clicked dialog and leaves the kaleidoscope state as it
 * was.
 */
package com.taldetor.android.photo.draw;

import android.content.DialogInterface;

class KaleidoscopeCancelButtonListener implements DialogInterface.OnClickListener
{
	final KaleidoscopeActivity activity;

	KaleidoscopeCancelButtonListener(final KaleidoscopeActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
	    dialog.cancel();
	}
}
