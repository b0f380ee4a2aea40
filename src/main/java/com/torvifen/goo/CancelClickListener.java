/*
 * Button listener for a dialog that cancels the dialog when clicked; it does nothing else.
 */
package com.torvifen.goo;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener { 
	final GooActivity activity;
	
	CancelClickListener(GooActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
