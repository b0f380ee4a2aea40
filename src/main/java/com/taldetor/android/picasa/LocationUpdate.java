/*
 * Handles a tap on the log-out button by opening a Yes/No dialog. Yes goes to
 * PicasaLogoutClickListener and No to PicasaLogoutCancelListener, each given this listener to
 * reach the activity.
 */
package com.taldetor.android.picasa;

import android.app.AlertDialog;
import android.view.View;

/**
 * Log-out button of the Picasa albums screen: asks before forgetting the sign-in.
 */
class LocationUpdate implements View.OnClickListener
{
	final PicasaAuthAndAlbumsActivity activity;

	LocationUpdate(final PicasaAuthAndAlbumsActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(final View view)
	{
		// setCancelable(false) stops Back from closing the dialog, so one of the two buttons must
		// be chosen.
		new AlertDialog.Builder(activity).setMessage(com.taldetor.android.photo.R.string.picasa_logout_message).setCancelable(false)
				.setPositiveButton("Yes", new PicasaLogoutClickListener(this))
				.setNegativeButton("No", new PicasaLogoutCancelListener(this)).create().show();
	}
}
