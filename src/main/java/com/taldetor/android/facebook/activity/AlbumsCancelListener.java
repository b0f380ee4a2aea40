/*
 * Finishes the owning albums activity when the dialog it is attached to is cancelled, so
 * cancelling also leaves the screen.
 */
package com.taldetor.android.facebook.activity;

import android.content.DialogInterface;

class AlbumsCancelListener implements DialogInterface.OnCancelListener {

	AlbumsCancelListener(FacebookMyAlbumsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.finish();
	}

	final FacebookMyAlbumsActivity activity;
}
