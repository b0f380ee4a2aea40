/*
 * Asks Yes or No before the results view is left. Yes runs ConfirmDialogListener to clear
 * notifications, and No runs CancelDialogListener to cancel the dialog.
 */
package com.taldetor.android.photo.picsinphoto;

import com.taldetor.android.photo.R;

import android.app.AlertDialog;
import android.view.View;

class ExitConfirmListener implements View.OnClickListener
{
	final ShowResultsRunnable owner;
	
	ExitConfirmListener(ShowResultsRunnable paramShowResultsRunnable) {
		this.owner = paramShowResultsRunnable;
	}

	@Override
	public void onClick(View v) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(owner.activity);
		// The dialog is not cancelable, so the back key cannot dismiss it until a button is
		// chosen.
		builder.setMessage(owner.activity.getString(R.string.si_fb_exit_confirm)).setCancelable(false).setPositiveButton("Yes", new ConfirmDialogListener(this)).setNegativeButton("No", new CancelDialogListener(this));
		final AlertDialog alert = builder.create();
		alert.show();
	}
}
