package com.taldetor.android.facebook.activity;

import org.json.JSONObject;

import garteto.request.ConnectCallback;

/**
 * The end of the controller's friends load (on the load's thread): the controller goes on with what
 * was loaded on its UI thread; after a failure that is no friends.
 */
class FriendsLoadedCallback implements ConnectCallback, Runnable {
	final FacebookControllerActivity activity;
	private final FacebookRandomFriends friends;
	private JSONObject result = new JSONObject();

	FriendsLoadedCallback(FacebookControllerActivity activity, FacebookRandomFriends friends) {
		this.activity = activity;
		this.friends = friends;
	}

	public void onSuccess() {
		result = friends.getFriendsResult();
		activity.handler.post(this);
	}

	public void onFailure() {
		activity.handler.post(this);
	}

	public void run() {
		activity.onFriendsLoaded(result);
	}
}
