/*
 * Validates a Facebook session and requests the current user's profile. checkSession uses the
 * given access token when there is one, extending it first, and otherwise restores a saved
 * session. An invalid session calls the listener's onFailure; a valid one sends a "me" request
 * handled by UserInfoResponseListener. setListener must be called before checkSession, or failures
 * are not reported.
 */
package com.taldetor.android.facebook.activity;

import android.app.Activity;

import com.taldetor.android.AppLog;

import garteto.request.ConnectCallback;
import garteto.facebook.FacebookRunner;
import garteto.facebook.FacebookSession;
import garteto.facebook.FacebookHelper;

import org.json.JSONObject;

public class FacebookPoster {

	public static final String TAG = FacebookPoster.class.getSimpleName() + " - ";

	public Activity activity;

	public JSONObject userInfo = new JSONObject();

	public String appId = "";

	public String accessToken = "";

	public FacebookSession session;

	ConnectCallback listener;

	public FacebookPoster(Activity activity, String appId, String accessToken) {
		this.activity = activity;
		this.appId = appId;
		this.accessToken = accessToken;
	}

	public void checkSession() {
		session = new FacebookSession(appId);

		// check session 
		if (accessToken != null) {
			try {
				AppLog.log(TAG, "Get user info by access token ... ");
				session.setAccessToken(accessToken);
				session.setAccessExpires(0);
				FacebookHelper.extendToken(session, activity);
				// Validity is checked after the extension, so a token that cannot be extended
				// fails here.
				if (!session.isSessionValid()) {
					if (listener != null) {
						listener.onFailure();
					}
					return;
				}
				requestUserInfo();

			} catch (Exception ex) {
				// Any exception on the token path, including one from requestUserInfo, is reported
				// to the listener as a failure.
				ex.printStackTrace();
				if (listener != null)
					listener.onFailure();
			}
		} else {
			FacebookHelper.restoreSession(session, activity);
			if (!session.isSessionValid()) {
				try {
					if (listener != null) {
						listener.onFailure();
					}
					return;
				} catch (Exception e) {
					AppLog.log(TAG, "User is logouted ... ");
					e.printStackTrace();
				}
			} else {
				AppLog.log(TAG, " User is logged ... ");
				requestUserInfo();
			}
		}

	}

	public void requestUserInfo() {
		// A new runner is built on each call over the current session, so checkSession must have
		// set the session first.
		FacebookRunner request = new FacebookRunner(session);
		request.request("me", new UserInfoResponseListener(this));
	}

	public void setListener(ConnectCallback listener) {
		this.listener = listener;
	}

	public JSONObject getUserInfo() {
		return userInfo;
	}

}
