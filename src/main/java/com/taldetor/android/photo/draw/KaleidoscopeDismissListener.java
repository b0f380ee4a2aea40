/*
 * Dialog button handler that cancels the dialog on click, closing it without any change to the
 * drawing view.
 */
package com.taldetor.android.photo.draw;

import android.content.DialogInterface;

class KaleidoscopeDismissListener implements DialogInterface.OnClickListener {
	final KaleidoscopeActivity activity;

	KaleidoscopeDismissListener(final KaleidoscopeActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog,int id) {
	    dialog.cancel();
	}
}
