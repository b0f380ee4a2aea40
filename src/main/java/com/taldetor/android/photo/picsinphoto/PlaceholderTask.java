/*
 * Timer task tied to FriendsCallback. Its run body is empty, so scheduling it has no effect.
 */
package com.taldetor.android.photo.picsinphoto;

import java.util.TimerTask;

class PlaceholderTask extends TimerTask {
	final FriendsCallback owner;
	
	PlaceholderTask(FriendsCallback paramFriendsCallback) {
		super();
		this.owner = paramFriendsCallback;
	}

	public void run() {
	}
}
