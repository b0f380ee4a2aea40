package com.taldetor.android.facebook.activity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.taldetor.android.AppLog;

import garteto.request.BaseRequestListener;
import garteto.netfault.RequestException;
import garteto.facebook.ResponseParser;

/**
 * Checks whether the user's likes include the app. It collects each liked id into checker.friends,
 * sets the like entry of checker.likes to true or false, then calls the optional listener.
 */
public class UserLikesResponseListener extends BaseRequestListener {
	final FacebookCheckAppLike checker;

	public UserLikesResponseListener(FacebookCheckAppLike tagLoader) {
		checker = tagLoader;
	}

	@Override
	public void onComplete(String response, Object state) {
		try {
			JSONObject jObject = new JSONObject(response);
			if(jObject.has("error")) {
				String errorMessage = jObject.getJSONObject("error").getString("message");
				System.out.println("UserLikesRequestListener - " + "errorMessage = " + errorMessage);
				// Token validation errors fail immediately; other error objects are passed to
				// ResponseParser.parse, whose RequestException also reports failure.
				if (errorMessage.contains("validating access token") 
							|| errorMessage.contains("Invalid access token")) {
					    if (checker.listener != null) {
					    	checker.listener.onFailure();
					    }
					    return;
				}
			}
			jObject = ResponseParser.parse(response);
			AppLog.log("FacebookCheckAppLike - ", "UserLikesRequestListener: Response " + jObject);
			JSONArray jArray = jObject.getJSONArray("data");
			// An empty data list records false and still reports success.
			if (jArray.length() == 0) {
				checker.likes.put("like", "false");
				if (checker.listener != null) {
					checker.listener.onSuccess();
				}
			} else {
				for (int i=0;i<jArray.length();i++) {
					String currentId = jArray.getJSONObject(i).getString("id");
					// Ids are added to friends without clearing it first, so ids from an earlier
					// response stay and count toward the match.
					checker.friends.add(currentId);
				}
				// With data ids a and b and appId b, true is stored; with only a, false is stored.
				if(checker.friends.contains(checker.appId)) {
					checker.likes.put("like", "true");
				} else {
					checker.likes.put("like", "false");
				}
				if (checker.listener != null) {
					checker.listener.onSuccess();
				}
			}
		} catch (JSONException e) {
			if (checker.listener != null) {
			    checker.listener.onFailure();
			}
			e.printStackTrace();
		} catch (RequestException e) {
			if (checker.listener != null) {
			    checker.listener.onFailure();
			}
			e.printStackTrace();
		}
	}
}
