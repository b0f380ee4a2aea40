/*
 * Turns the reply to the "me" request into the accounts screen's result and closes that screen
 * with RESULT_OK. The result carries the user's id, name, profile link and email, together with
 * the client session's current token. A reply that cannot be parsed, or that lacks an id or a
 * name, shows the error dialog instead and leaves the screen open.
 */
package com.taldetor.android.facebook.activity;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;

import com.taldetor.android.AppLog;

import garteto.netfault.RequestException;
import garteto.request.BaseRequestListener;
import garteto.request.RequestUtils;

/**
 * The user of a new sign-in made on the accounts screen ("me"): it is returned as the chosen
 * account, the same extras a tap on a stored account returns.
 */
class AccountsUserInfoListener extends BaseRequestListener {
    final FacebookAccountsActivity activity;

    AccountsUserInfoListener(final FacebookAccountsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(final String response, final Object state) {
        try {
            // getString throws when "id" or "name" is missing, so such a reply ends in the error
            // dialog. optString gives an empty string for a missing link or email.
            final JSONObject json = RequestUtils.parseJson(response);
            final Intent intent = new Intent();
            intent.putExtra("userId", json.getString("id"));
            intent.putExtra("userName", json.getString("name"));
            intent.putExtra("userProfileUrl", json.optString("link"));
            intent.putExtra("userEmail", json.optString("email"));
            intent.putExtra("accessToken", activity.facebookClient.getAccessToken());
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
            activity.showErrorDialog();
        } catch (RequestException e) {
            AppLog.log(activity.TAG, "user info: " + e.getMessage());
            activity.showErrorDialog();
        }
    }
}
