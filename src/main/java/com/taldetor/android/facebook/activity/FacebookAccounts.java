/*
 * Reads the stored accounts list and posts a photo link to the user's feed with a given access
 * token. loadAccounts replaces the public accounts array with the stored one. postToFeed builds a
 * new session and runner on every call and extends the token. It sends a POST to me/feed only when
 * the session is valid and the network is up, and WallPostListener receives the result. Errors are
 * printed and are not reported to the caller.
 */
package com.taldetor.android.facebook.activity;

import android.app.Activity;
import android.os.Bundle;

import garteto.facebook.FacebookRunner;
import garteto.facebook.FacebookSession;
import garteto.facebook.FacebookHelper;
import garteto.account.Session;
import garteto.util.JsonFileStore;
import garteto.util.NetworkUtils;

import org.json.JSONArray;

public class FacebookAccounts {

	public final String TAG = FacebookAccounts.class.getSimpleName() + " - ";

	public Activity activity;

	public JSONArray accounts = new JSONArray();

	public String graphPath = "";

	private FacebookSession session = null;

	private FacebookRunner request = null;

	public FacebookAccounts(Activity a, String gpath) {
		activity = a;
		graphPath = gpath;
	}

	public JSONArray loadAccounts() {
		JsonFileStore store = new JsonFileStore();
		// The array read from the store becomes both the field and the return value, so a change
		// made through either one is seen through the other.
		JSONArray arr = store.readJsonArrayFile(activity, "fbAccounts", new JSONArray());
		accounts = arr;
		return arr;
	}

	public void postToFeed(String token, String photoId, String comment) {
		try {
			session = new FacebookSession(graphPath);
			request = new FacebookRunner(session);

			session.setAccessToken(token);
			session.setAccessExpires(0);
			FacebookHelper.extendToken(session, activity);
			// After the token is extended, an invalid session returns without posting and without
			// any callback.
			if (!session.isSessionValid()) {
				return;
			}
			// The picture and source parameters both use the item URL, and the link puts the item
			// under the current user's id from the Session singleton. If no user is present, the
			// exception is caught and printed.
			String staticUrl = "http://photosite.example/items/" + photoId;
			String permUrl = "http://photosite.example/user/" + Session.getInstance().getCurrentUser().getId() + "/item/" + photoId;

			Bundle parameters = new Bundle();
			parameters.putString("picture", staticUrl);
			parameters.putString("source", staticUrl);
			parameters.putString("link", permUrl);
			parameters.putString("name", "View on PhotoSite");
			parameters.putString("message", comment);
			parameters.putString("description", "Taken with an Android device.");

			// With no network nothing is sent, and the caller gets no signal.
			if (NetworkUtils.isNetworkAvailable(activity)) {
				request.request("me/feed",
						parameters,
						"POST",
						new WallPostListener(this),
						null);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
