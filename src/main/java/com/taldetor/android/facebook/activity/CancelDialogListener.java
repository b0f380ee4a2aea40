/*
 * Dialog button handler that cancels the clicked dialog, which also fires any cancel listener set
 * on that dialog.
 */
package com.taldetor.android.facebook.activity;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

	CancelDialogListener(FacebookControllerActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}

	final FacebookControllerActivity activity;
}
