package com.taldetor.android.facebook.activity;

import android.app.Activity;

import garteto.request.ConnectCallback;

import org.json.JSONObject;

/**
 * Connects to the saved Facebook session and reads whether the user likes the app page
 * (FacebookCheckAppLike); the answer is the "like" entry of getUserData().
 */
public class FacebookConnector extends FacebookCheckAppLike {

	public FacebookConnector(Activity activity, String appId) {
		super(activity, appId);
	}

	public void setCallback(ConnectCallback callback) {
		setListener(callback);
	}

	public void connect() {
		checkLike();
	}

	public JSONObject getUserData() {
		return getLikes();
	}
}
