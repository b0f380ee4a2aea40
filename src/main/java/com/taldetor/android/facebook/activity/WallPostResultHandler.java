/*
 * Turns a wall post response into a result for the posting activity. After dismissing the progress
 * dialog, it does nothing more if the activity is already finishing. A success response logs the
 * post id and finishes with RESULT_OK. An error response finishes with RESULT_CANCELED only for
 * limit or token messages. A parse or request failure also finishes with RESULT_CANCELED.
 */
package com.taldetor.android.facebook.activity;

import android.app.Activity;
import android.content.Intent;

import com.taldetor.android.AppLog;

import garteto.netfault.RequestException;
import garteto.facebook.ResponseParser;
import garteto.util.UpdateDialogs;

import org.json.JSONException;
import org.json.JSONObject;

class WallPostResultHandler implements Runnable {

	final ControllerRequestListener listener;
	private final String response;
	
	WallPostResultHandler(ControllerRequestListener listener, String response) {
		this.listener = listener;
		this.response = response;
	}
	
	public void run() {
		try {
			
			UpdateDialogs.dismissDialogSafely(listener.activity, listener.activity.progressDialog);
			
			if (!listener.activity.isFinishing()) {
			
				JSONObject respJson = new JSONObject(response);
				
				if(respJson.has("error")) {
					
					// this was an error response...
					JSONObject errorJson = respJson.getJSONObject("error");
					// Error messages that match neither check leave the activity open with no
					// result set.
					String msg = errorJson.getString("message");
					
					// A message that matches both checks finishes twice, and the second setResult
					// replaces the first, so the errorMessage extra is dropped.
					if (msg.contains("limit reached")) {
						Intent intent = new Intent();
						intent.putExtra("errorMessage", msg);
						listener.activity.setResult(Activity.RESULT_CANCELED, intent);
						listener.activity.finish();
					}
					if (msg.contains("validating access token") || msg.contains("Invalid access token")) {
						listener.activity.setResult(Activity.RESULT_CANCELED);
						listener.activity.finish();
					}
					
				} else {
					// this was success response...
					JSONObject rep = ResponseParser.parse(response);
					// A success response without an id throws JSONException, which ends in
					// RESULT_CANCELED.
					String postId = rep.getString("id");
					
					AppLog.log("FacebookControllerActivity", "wall post is success : postId = " + postId);
	
					listener.activity.setResult(Activity.RESULT_OK);
					listener.activity.finish();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Parse failures cancel and finish even though the success and error branches did not
			// complete.
			listener.activity.setResult(Activity.RESULT_CANCELED);
			listener.activity.finish();
		}  catch (RequestException e) {
			e.printStackTrace();
			listener.activity.setResult(Activity.RESULT_CANCELED);
			listener.activity.finish();
		}
	}

}
