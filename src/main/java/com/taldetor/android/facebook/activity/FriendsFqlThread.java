/*
 * Loads the user's friend list for FacebookFriendsActivity on a background thread, using an FQL
 * query sent over HTTP with the session's access token. The resulting array replaces
 * activity.friends, with the current user put first when requested. The UI thread then loads the
 * bundled friends page into the WebView and dismisses the progress dialog. On any failure the
 * error is printed, and the dialog stays up.
 */
package com.taldetor.android.facebook.activity;

import com.taldetor.android.AppLog;

import java.net.URLEncoder;

import garteto.util.LoadUrlTask;
import garteto.util.NetworkUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class FriendsFqlThread extends Thread {
	final FacebookFriendsActivity activity;
	
	FriendsFqlThread(FacebookFriendsActivity act) {
		this.activity = act;
	}
	
	public void run() {
		try {
			String mQuery = "SELECT uid, name FROM user WHERE uid IN (SELECT uid1 FROM friend WHERE uid2=me())";
			// The query and the token are URL-encoded with the one-argument encode, which uses the
			// platform's default charset.
			String mURL = "https://api.facebook.com/method/fql.query?query=" 
				+ URLEncoder.encode(mQuery)
				+ "&access_token=" + URLEncoder.encode(activity.session.getAccessToken())
				+ "&format=json";
			
			JSONObject curUser = new JSONObject();
			curUser.put("uid", activity.userId);
			curUser.put("name", activity.userName);
					
			AppLog.log("FacebookFriendsActivity - ", "fb friends from non context: requesting ...");
			
			activity.friends = NetworkUtils.fetchJsonArray(mURL);		
			
			if (activity.includeSelf) {
				// When includeSelf is set, the user comes first. For example, friends [A, B]
				// become [self, A, B].
				JSONArray withSelf = new JSONArray().put(curUser);
				for (int i = 0; i < activity.friends.length(); i++)
					withSelf.put(activity.friends.get(i));
				activity.friends = withSelf;
			}
			
			AppLog.log("FacebookFriendsActivity - ", "friends response: " + activity.friends.toString());
			AppLog.log("FacebookFriendsActivity - ", "friends count : " + activity.friends.length());
			
			// The page load is posted before the dismiss, so both run on the UI thread in that
			// order.
			activity.runOnUiThread(new LoadUrlTask(activity.webView, "file:///android_asset/friends.html"));
			
			activity.runOnUiThread(new DismissProgressTask(this));
			
		} catch(Exception e) {
			e.printStackTrace();
		}	
	}
}
