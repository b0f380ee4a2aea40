package com.taldetor.android.flickr;

import android.graphics.drawable.Drawable;

import garteto.util.NetworkUtils;

/**
 * Downloads the avatar off the UI thread, then posts it to the avatar view.
 */
class AvatarLoadThread extends Thread {
	AvatarLoadThread(FlickrOAuthActivity activity, String url) {
		super();
		this.activity = activity;
		this.url = url;
	}
	final FlickrOAuthActivity activity;
	private final String url;

	public void run() {
		Drawable d = NetworkUtils.loadDrawable(url,false,null,null);
		activity.avatarView.post(new AvatarSetTask(activity, d));
	}
}
