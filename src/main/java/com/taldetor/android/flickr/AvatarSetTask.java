package com.taldetor.android.flickr;

import android.graphics.drawable.Drawable;

/**
 * Shows the downloaded avatar; posted to the avatar view.
 */
class AvatarSetTask implements Runnable {
	AvatarSetTask(FlickrOAuthActivity activity, Drawable d) {
		super();
		this.activity = activity;
		this.d = d;
	}
	final FlickrOAuthActivity activity;
	private final Drawable d;

	public void run() {
		activity.avatarView.setImageDrawable(d);
	}
}
