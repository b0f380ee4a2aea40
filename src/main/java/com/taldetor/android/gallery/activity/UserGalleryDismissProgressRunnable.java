/*
 * Dismisses the user gallery's progress dialog through UpdateDialogs.dismissDialogSafely; being a
 * Runnable, it can be handed to runOnUiThread from a non-UI thread.
 */
package com.taldetor.android.gallery.activity;

import garteto.util.UpdateDialogs;

class UserGalleryDismissProgressRunnable implements Runnable
{
	final UserGalleryJsBridge bridge;

	UserGalleryDismissProgressRunnable(UserGalleryJsBridge bridge2)
	{
		bridge = bridge2;
	}

	@Override
	public void run()
	{
		UpdateDialogs.dismissDialogSafely(bridge.activity, bridge.activity.progressDialog);
	}
}
