/*
 * Checks for a saved login and, if one exists, fetches the user's likes. checkLike builds a new
 * session and runner and restores the saved session. It then either calls the listener's onFailure
 * or requests me/likes, with a UserLikesResponseListener that receives this object. setListener
 * must be called before checkLike, or the failure path reports nothing. getLikes returns the likes
 * field, which starts as an empty object.
 */
package com.taldetor.android.facebook.activity;

import android.app.Activity;
import android.os.Bundle;

import com.taldetor.android.AppLog;

import java.util.ArrayList;

import garteto.request.ConnectCallback;
import garteto.facebook.FacebookRunner;
import garteto.facebook.FacebookSession;
import garteto.facebook.FacebookHelper;

import org.json.JSONObject;

public class FacebookCheckAppLike {

	public Activity activity;

	public JSONObject likes = new JSONObject();

	public String appId = "";

	public ArrayList friends = new ArrayList();

	public FacebookSession session;

	public FacebookRunner request;

	ConnectCallback listener;

	public FacebookCheckAppLike(Activity activity, String appId) {
		this.activity = activity;
		this.appId = appId;
	}

	public void checkLike() {
		session = new FacebookSession(appId);
		this.request = new FacebookRunner(session);

		FacebookHelper.restoreSession(session, activity);

		if (!session.isSessionValid()) {
			// If the listener's onFailure throws, the exception is logged with a logged-out
			// message and printed, not rethrown.
			try {
				if (listener != null) {
					listener.onFailure();
				}
			} catch (Exception e) {
				AppLog.log("FacebookCheckAppLike - ", "User is logouted ... ");
				e.printStackTrace();
			}
		} else {
			AppLog.log("FacebookCheckAppLike - ", " User is logged ... ");
			requestLikes();
		}

	}

	public void requestLikes() {
		// This uses the runner created in checkLike, so requestLikes must not be called before
		// checkLike.
		request.request("me/likes", new Bundle(), "GET", new UserLikesResponseListener(this), null);
	}

	public void setListener(ConnectCallback ls) {
		listener = ls;
	}

	public JSONObject getLikes() {
		return likes;
	}

}
