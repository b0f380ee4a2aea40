package com.taldetor.android.facebook.activity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.taldetor.android.AppLog;

import garteto.request.BaseRequestListener;
import garteto.netfault.RequestException;
import garteto.request.ResponseParser;

public class UserLikesResponseListener extends BaseRequestListener {
	final TagLoader checker;

	public UserLikesResponseListener(TagLoader tagLoader) {
		checker = tagLoader;
	}

	@Override
	public void onComplete(String response, Object state) {
		try {
			JSONObject jObject = new JSONObject(response);
			if(jObject.has("error")) {
				String errorMessage = jObject.getJSONObject("error").getString("message");
				System.out.println("UserLikesRequestListener - " + "errorMessage = " + errorMessage);
				if (errorMessage.contains("validating access token") 
							|| errorMessage.contains("Invalid access token")) {
					    if (checker.callback != null) {
					    	checker.callback.onFailure();
					    }
					    return;
				}
			}
			jObject = ResponseParser.parse(response);
			AppLog.log("FacebookCheckAppLike - ", "UserLikesRequestListener: Response " + jObject);
			JSONArray jArray = jObject.getJSONArray("data");
			if (jArray.length() == 0) {
				checker.userData.put("like", "false");
				if (checker.callback != null) {
					checker.callback.onSuccess();
				}
			} else {
				for (int i=0;i<jArray.length();i++) {
					String currentId = jArray.getJSONObject(i).getString("id");
					checker.likedIds.add(currentId);
				}
				if(checker.likedIds.contains(checker.appPageId)) {
					checker.userData.put("like", "true");
				} else {
					checker.userData.put("like", "false");
				}
				if (checker.callback != null) {
					checker.callback.onSuccess();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (RequestException e) {
			if (checker.callback != null) {
			    checker.callback.onFailure();
			}
			e.printStackTrace();
		}
	}
}
