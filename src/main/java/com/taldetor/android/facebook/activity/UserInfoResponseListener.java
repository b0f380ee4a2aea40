package com.taldetor.android.facebook.activity;

import org.json.JSONException;
import org.json.JSONObject;

import garteto.request.BaseRequestListener;
import garteto.netfault.RequestException;
import garteto.request.ResponseParser;

public class UserInfoResponseListener extends BaseRequestListener {
	
	final FacebookPoster activity;

	public UserInfoResponseListener(final FacebookPoster activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(String response, Object state) {
		try {
			JSONObject jObject = new JSONObject(response);
			if(jObject.has("error")) {
				String errorMessage = jObject.getJSONObject("error").getString("message");
				System.out.println("GetUserInfoRequestListener - " + "errorMessage = " + errorMessage);
				if (errorMessage.contains("validating access token") || errorMessage.contains("Invalid access token")) {
				    if (activity.callback != null) {
				    	activity.callback.onFailure();
				    }
				    return;
				}
			}
			jObject = ResponseParser.parse(response);
			String userName = jObject.getString("name");
			String userProfileUrl = jObject.getString("link");
			String userId = jObject.getString("id");
			String userEmail = jObject.getString("email");
			String accessToken = activity.tokenProvider.getToken();
			activity.userData.put("userName", userName);
			activity.userData.put("userId", userId);
			activity.userData.put("userProfileUrl", userProfileUrl);
			activity.userData.put("userEmail", userEmail);
			activity.userData.put("accessToken", accessToken);
			if (activity.callback != null) {
		    	activity.callback.onSuccess();
		    }
		} catch (JSONException e) {
			e.printStackTrace();
			if (activity.callback != null) {
		    	activity.callback.onFailure();
		    }
		} catch (RequestException e) {
			e.printStackTrace();
			if (activity.callback != null) {
		    	activity.callback.onFailure();
		    }
		}
	}
}
