/*
 * Shows the user gallery's progress dialog through UpdateDialogs.showDialogSafely; being a
 * Runnable, it can be handed to runOnUiThread from a non-UI thread.
 */
package com.taldetor.android.gallery.activity;

import garteto.util.UpdateDialogs;

class UserGalleryShowProgressRunnable implements Runnable
{
	final UserGalleryJsBridge bridge;

	UserGalleryShowProgressRunnable(UserGalleryJsBridge d)
	{
		bridge = d;
	}

	@Override
	public void run()
	{
		UpdateDialogs.showDialogSafely(bridge.activity, bridge.activity.progressDialog);
	}
}
