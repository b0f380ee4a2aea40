/*
 * Handles the result of a FacebookFriendsRequest for StartActivity. On success it collects each
 * "friendId" string from the response's "friends" array and passes the list to
 * UserSearchController.updateFollowing, with a NotificationsCallback to continue. A parsing error
 * falls back to loading notifications directly. On failure it schedules a PlaceholderTask to run
 * three seconds later.
 */
package com.taldetor.android.photo.picsinphoto;

import java.util.ArrayList;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;

import com.taldetor.android.facebook.activity.FacebookFriendsRequest;
import garteto.account.UserSearchController;
import garteto.request.ConnectCallback;

class FriendsCallback implements ConnectCallback {
	final StartActivity activity;
	private final FacebookFriendsRequest facebookRequest;
	
	FriendsCallback(final StartActivity activity, final FacebookFriendsRequest facebookRequest) {
		super();
		this.activity = activity;
		this.facebookRequest = facebookRequest;
	}
	
	public void onSuccess() {
		final JSONObject friends = this.facebookRequest.getResponse();
		try {
			final JSONArray array = friends.getJSONArray("friends");
			final ArrayList<String> ids = new ArrayList<String>();
			for(int i = 0; i < array.length(); i++) {
				ids.add(array.getJSONObject(i).getString("friendId"));
			}
			final UserSearchController loader = new UserSearchController(new NotificationsCallback(this));
			loader.updateFollowing(ids, true);
		} catch(final Exception e) {
			e.printStackTrace();
			// This fallback lets notifications still load when the response lacks the expected
			// fields.
			this.activity.loadNotifications();
		}

	}
	
	public void onFailure() {
		// Each failure creates its own Timer with a 3000 ms delay.
		new Timer().schedule(new PlaceholderTask(this), 3000);
	}
}
