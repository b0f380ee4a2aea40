/*
 * Button handler that cancels the clicked dialog. The click changes no kaleidoscope activity
 * state.
 */
package com.taldetor.android.photo.draw;

import android.content.DialogInterface;

class KaleidoscopeDialogCancelListener implements
			android.content.DialogInterface.OnClickListener {
	final KaleidoscopeActivity activity;

	KaleidoscopeDialogCancelListener(final KaleidoscopeActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	    dialog.cancel();
	}
}
