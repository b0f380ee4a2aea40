/*
 * Dialog button listener that shows a non-cancelable "Working..." progress dialog and then starts
 * a DismissThread for the work.
 */
package com.torvifen.goo;

import android.app.ProgressDialog;
import android.content.DialogInterface;

class LoadClickListener implements DialogInterface.OnClickListener {
	 final GooActivity activity;
	 
	 LoadClickListener(GooActivity activity) {
		 this.activity = activity;
	 }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog must be stored on the activity before the thread starts, because
		// DismissThread dismisses activity.progressDialog.
		activity.progressDialog = ProgressDialog.show(activity, "", "Working...", false, false);
		
		new DismissThread(this).start();
	}
}
