/*
 * Handles the No button of the exit confirmation that ExitConfirmListener builds. It only cancels
 * the dialog, so nothing else happens.
 */
package com.taldetor.android.photo.picsinphoto;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
	final ExitConfirmListener owner;
	
	CancelDialogListener(ExitConfirmListener paramExitConfirmListener) {
		this.owner = paramExitConfirmListener;
	}

	public void onClick(DialogInterface arg0, int arg1) {
		arg0.cancel();
	}
	
}
