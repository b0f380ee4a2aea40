/*
 * Handles a tap on one row of the stored-accounts list that ShowAccountsRunnable builds. The row's
 * integer tag indexes the activity's accounts array. When the method is fbConnect and the current
 * user's status is OK, the account goes to UserSessionRequest.login while a progress dialog shows,
 * and LoginResultCallback receives the outcome. Otherwise the account's five fields go back to the
 * caller as a RESULT_OK intent and the activity finishes.
 */
package com.taldetor.android.facebook.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.json.JSONObject;

import garteto.account.Session;
import garteto.account.UserSessionRequest;

class AccountItemClickListener implements View.OnClickListener{
    /**
     * Gives access to the activity's accounts, method and progress dialog; every row built in one
     * run shares this same holder.
     */
    final ShowAccountsRunnable holder;

    AccountItemClickListener(ShowAccountsRunnable holder) {
        this.holder = holder;
    }
    
    @Override
    public void onClick(final View view) {
        try {
            // The tag is the loop index stored when the row was built, so it points into the
            // accounts array that row was drawn from; for example, the third row gives 2.
            final int id = (Integer) view.getTag();
            final JSONObject account = holder.activity.accounts.getJSONObject(id);
            if ("fbConnect".equals(holder.activity.method) && Session.getInstance().getCurrentUser().isStatusOk()) {
                final UserSessionRequest loginUserTask = new UserSessionRequest(new LoginResultCallback(this, account));
                holder.activity.progressDialog.setMessage("Checking Availability");
                holder.activity.progressDialog.show();
                loginUserTask.login(account.getString("userId"), account.getString("userName"));
            } else {
                final Intent intent = new Intent();
                intent.putExtra("userId", account.getString("userId"));
                intent.putExtra("userName", account.getString("userName"));
                intent.putExtra("userProfileUrl", account.getString("userProfileUrl"));
                intent.putExtra("userEmail", account.getString("userEmail"));
                // If any of the five keys is missing, getString throws before setResult, so the
                // catch below leaves the activity open with no result set.
                intent.putExtra("accessToken", account.getString("accessToken"));

                holder.activity.setResult(Activity.RESULT_OK, intent);
                holder.activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
