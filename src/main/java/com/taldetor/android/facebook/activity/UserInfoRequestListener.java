package com.taldetor.android.facebook.activity;

import org.json.JSONObject;

import com.taldetor.android.AppLog;

import garteto.request.BaseRequestListener;
import garteto.netfault.RequestException;
import garteto.request.RequestUtils;

/**
 * Handles the user-info reply for FacebookControllerActivity. The raw body arrives through
 * onComplete, whether it is an error or a profile.
 */
public class UserInfoRequestListener extends BaseRequestListener {
    final FacebookControllerActivity activity;

    public UserInfoRequestListener(final FacebookControllerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(final String response, final Object state) {
        try {
            AppLog.b(FacebookControllerActivity.TAG, "user info response: " + response);
            final JSONObject jErrorResponse = new JSONObject(response);
            // A top-level "error" object marks a failed call. Any other body is read as the user's
            // profile.
            if (jErrorResponse.has("error")) {
                final JSONObject error = jErrorResponse.getJSONObject("error");
                final String errorMessage = error.getString("message");
                // Only token-related messages lead to a logout. Other errors leave the activity's
                // state as it was.
                if (errorMessage.contains("validating access token") || errorMessage.contains("Invalid")) {
                    // the token was rejected: mark it and log out
                    activity.invalidToken = true;
                    activity.facebookClient.logout(activity, new LogoutResponseListener(activity));
                }
            } else {
                // If id, name, link or email is missing, getString throws and no login step below
                // runs. Fields set before the missing one keep their new values.
                final JSONObject json = RequestUtils.parseJson(response);
                activity.invalidToken = false;
                activity.userId = json.getString("id");
                activity.userName = json.getString("name");
                activity.userProfileUrl = json.getString("link");
                activity.userEmail = json.getString("email");
                activity.accessToken = activity.accessSession.getAccessToken();
                // With the skip flag or no stored accounts, login completes at once. More than one
                // account opens the picker. A single account is selected only when its userId
                // equals the fetched id; otherwise the picker opens too.
                if (activity.skipAccountCheck) {
                    activity.completeLogin();
                } else if (activity.accounts.length() == 0) {
                    activity.completeLogin();
                } else {
                    if (activity.isAccountPickerEnabled() && activity.accounts.length() > 1) {
                        activity.showAccountPicker();
                    } else {
                        if (activity.accounts.length() == 1) {
                            final JSONObject jSingleAccount = activity.accounts.getJSONObject(0);
                            if (activity.userId.equals(jSingleAccount.getString("userId"))) {
                                activity.selectSingleAccount();
                            } else {
                                activity.showAccountPicker();
                            }
                        }
                        if (activity.accounts.length() > 1) {
                            activity.showAccountPicker();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (RequestException e) {
            e.printStackTrace();
        }
    }
}
