/*
 * Shows the DialogHelper dialog for the bridge's activity with a new Handler; a Handler made with
 * no arguments binds to the calling thread's Looper and throws on a thread without one, so this
 * must run on a Looper thread such as the UI thread.
 */
package com.taldetor.android.gallery.activity;

import android.os.Handler;

import garteto.util.DialogHelper;

class UserGalleryDialogRunnable implements Runnable
{
	final UserGalleryJsBridge bridge;
	
	UserGalleryDialogRunnable(UserGalleryJsBridge bridge)
	{
		this.bridge = bridge;
	}
	
	@Override
	public void run()
	{
		DialogHelper.show(bridge.activity, new Handler());
	}
}
