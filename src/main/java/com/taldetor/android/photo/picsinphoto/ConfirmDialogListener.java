/*
 * Handles the Yes button of the exit confirmation by clearing the activity's notifications. It
 * reaches the activity through ExitConfirmListener and its ShowResultsRunnable.
 */
package com.taldetor.android.photo.picsinphoto;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {
	final ExitConfirmListener owner;
	
	ConfirmDialogListener(ExitConfirmListener paramExitConfirmListener) {
		this.owner = paramExitConfirmListener;
	}

	public void onClick(DialogInterface arg0, int arg1) {
		owner.owner.activity.clearNotifications();
	}
}
