package com.taldetor.android.facebook.activity;

import org.json.JSONException;
import org.json.JSONObject;

import garteto.request.BaseRequestListener;
import garteto.netfault.RequestException;
import garteto.facebook.ResponseParser;

/**
 * Parses the profile response for a FacebookPoster and copies name, link, id and email, plus the
 * session's access token, into its userInfo map. It then reports success or failure to its
 * optional listener.
 */
public class UserInfoResponseListener extends BaseRequestListener {
	
	final FacebookPoster activity;

	public UserInfoResponseListener(final FacebookPoster activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(String response, Object state) {
		try {
			JSONObject jObject = new JSONObject(response);
			// An error whose message mentions token validation or an invalid access token fails at
			// once. Any other error object falls through to ResponseParser.parse.
			if(jObject.has("error")) {
				String errorMessage = jObject.getJSONObject("error").getString("message");
				System.out.println("GetUserInfoRequestListener - " + "errorMessage = " + errorMessage);
				if (errorMessage.contains("validating access token") || errorMessage.contains("Invalid access token")) {
				    if (activity.listener != null) {
				    	activity.listener.onFailure();
				    }
				    return;
				}
			}
			jObject = ResponseParser.parse(response);
			// All four fields are read before any put, so a missing one, such as email, throws
			// JSONException and reports failure with userInfo untouched.
			String userName = jObject.getString("name");
			String userProfileUrl = jObject.getString("link");
			String userId = jObject.getString("id");
			String userEmail = jObject.getString("email");
			// The access token comes from the activity's session, not from the response.
			String accessToken = activity.session.getAccessToken();
			activity.userInfo.put("userName", userName);
			activity.userInfo.put("userId", userId);
			activity.userInfo.put("userProfileUrl", userProfileUrl);
			activity.userInfo.put("userEmail", userEmail);
			activity.userInfo.put("accessToken", accessToken);
			if (activity.listener != null) {
		    	activity.listener.onSuccess();
		    }
		} catch (JSONException e) {
			e.printStackTrace();
			if (activity.listener != null) {
		    	activity.listener.onFailure();
		    }
		} catch (RequestException e) {
			e.printStackTrace();
			if (activity.listener != null) {
		    	activity.listener.onFailure();
		    }
		}
	}
}
