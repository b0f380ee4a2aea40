/*
 * Runs after logout completes. It clears the stored session and removes the account holding the
 * current access token from the saved fbAccounts list. It then either restarts login or decides
 * whether to close the controller activity. All state it reads and writes belongs to the
 * controller, which it reaches through the LogoutResponseListener that created it.
 */
package com.taldetor.android.facebook.activity;

import android.app.AlertDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import garteto.account.Session;
import garteto.facebook.FacebookHelper;

class DisconnectTask implements Runnable {

	DisconnectTask(LogoutResponseListener logoutListener) {
		super();
		this.logoutListener = logoutListener;
	}

	@Override
	public void run() {
		FacebookHelper.clearSession(logoutListener.activity.getApplicationContext());
		// The loop keeps every saved account whose accessToken differs, so three saved accounts
		// with one match leave two, which are written back under fbAccounts. A JSON error inside
		// the loop skips the write and leaves storage unchanged.
		if (logoutListener.activity.accounts.length() > 0) {
			try {				
				JSONArray newAccounts = new JSONArray();
				int length = logoutListener.activity.accounts.length();
				for (int i=0;i<length;i++) {
					JSONObject currentData = logoutListener.activity.accounts.getJSONObject(i);
					if (!currentData.getString("accessToken").equals(logoutListener.activity.currentAccessToken)) {
						newAccounts.put(currentData);
					}
				}
				logoutListener.activity.storage.put(logoutListener.activity.getApplicationContext(), "fbAccounts", newAccounts);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// When reconnecting, the session token is nulled and login restarted, but only if the
		// activity is not already finishing.
		if (logoutListener.activity.reconnecting) {
			if (!logoutListener.activity.isFinishing()) {
				logoutListener.activity.sessionToken = null;
				FacebookHelper.clearSession(logoutListener.activity.getApplicationContext());
				try {
					logoutListener.activity.restartLogin();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else {
			// A null or different stored user id closes the screen. For the same user, a
			// confirmation dialog appears only while the session is authenticated with an OK user
			// status; otherwise nothing happens.
			if (logoutListener.activity.storedUserId == null || !logoutListener.activity.storedUserId.equals(logoutListener.activity.userId)) {
				logoutListener.activity.finish();
			} else if (Session.getInstance().isAuthenticated() && Session.getInstance().getCurrentUser().isStatusOk()) {
				AlertDialog.Builder builder = new AlertDialog.Builder(logoutListener.activity);
				builder.setMessage("Are you sure you want to disconnect this account from Picsin ?")
				       .setCancelable(false)
				       .setPositiveButton("Yes", new PublicGalleryAcTask(this))
				       .setNegativeButton("No", new DisconnectCancelListener(this));
				builder.create().show(); 
			}
		}
	}

	final LogoutResponseListener logoutListener;
}
