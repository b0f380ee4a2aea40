/*
 * Receives the outcome of the session request started from an AccountItemClickListener. On success
 * it returns the chosen account's stored fields to the caller of the account activity. Every path
 * dismisses that activity's progress dialog without a null check, so the dialog must exist before
 * this callback runs.
 */
package com.taldetor.android.facebook.activity;

import com.taldetor.android.photo.R;

import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import garteto.account.ApiResponse;
import garteto.account.TaskListener;
import garteto.account.UserSessionRequest;
import garteto.util.ToastUtils;

class LoginResultCallback implements TaskListener {

	LoginResultCallback(AccountItemClickListener loginOwner, final JSONObject jobj) {
		owner = loginOwner;
		userData = jobj;
	}

	@Override
	public void onTaskSucceeded(ApiResponse result) {
		// The result is cast to UserSessionRequest, so any other ApiResponse type throws
		// ClassCastException here.
		ApiResponse response = (ApiResponse) result;
		UserSessionRequest dataRequest = (UserSessionRequest) response;
		if (dataRequest.isStatusOk()) {
			owner.holder.activity.progressDialog.dismiss();
			try {
				Intent intentToReturn;
				intentToReturn = new Intent();
				// All five keys must exist in userData. A missing key throws JSONException, which
				// shows the oops toast instead of returning and leaves the activity open.
				intentToReturn.putExtra("userId", userData.getString("userId"));
				intentToReturn.putExtra("userName", userData.getString("userName"));
				intentToReturn.putExtra("userProfileUrl", userData.getString("userProfileUrl"));
				intentToReturn.putExtra("userEmail", userData.getString("userEmail"));
				intentToReturn.putExtra("accessToken", userData.getString("accessToken"));
				
				owner.holder.activity.setResult(android.app.Activity.RESULT_OK, intentToReturn);
				owner.holder.activity.finish();
			} catch (JSONException ex) {
				ToastUtils.showToast(owner.holder.activity, R.string.oops);
			}
		} else {
			owner.holder.activity.progressDialog.dismiss();
			ToastUtils.showToast(owner.holder.activity, R.string.account_upload_error);
		}
	}

	@Override
	public void onTaskFailed(ApiResponse apiResponse, Exception ex) {
		owner.holder.activity.progressDialog.dismiss();
		ToastUtils.showToast(owner.holder.activity, R.string.oops);
	}

	final AccountItemClickListener owner;
	private final JSONObject userData;
}
