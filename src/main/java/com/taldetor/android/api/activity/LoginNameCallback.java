/*
 * Handles the reply to a login name change. The progress dialog is removed first in both cases.
 * Status 200 returns RESULT_OK and closes the screen; 202 shows a toast and replaces the list with
 * the server's suggested logins; 201 shows a different toast; a failed task shows the network
 * error dialog.
 */
package com.taldetor.android.api.activity;

import android.os.Handler;

import java.util.ArrayList;

import garteto.util.DialogHelper;
import garteto.util.ToastUtils;

class LoginNameCallback implements garteto.account.TaskListener {
    final UserLoginNameEditActivity activity;

LoginNameCallback(UserLoginNameEditActivity loginnamecallback_activity) {
        this.activity = loginnamecallback_activity;
    }

    @Override
    public void onTaskSucceeded(garteto.account.ApiResponse result) {
        activity.removeDialog(1012 );
        // Statuses are read from the activity's loginController, not from result.
        if (activity.loginController.isStatus200()) {
            activity.setResult(-1, activity.getIntent());
            activity.finish();
        } else {
            if (activity.loginController.isStatus202()) {
                ToastUtils.showToastText(activity.context, activity.getString(2131231222));
                // Clearing first replaces earlier suggestions, e.g. a reply suggesting "ann1" and
                // "ann2" leaves exactly those two rows.
                activity.adapter.clear();
                for (String login : (ArrayList<String>) activity.loginController.getSuggestedLogins()) {
                    activity.adapter.add(login);
                }
                activity.adapter.notifyDataSetChanged();

            } else if (activity.loginController.isStatus201()) {
                ToastUtils.showToastText(activity.context, activity.getString(2131231223));
            }
        }
    }

    @Override
    public void onTaskFailed(garteto.account.ApiResponse result, Exception exception) {
        activity.removeDialog(1012 );
        DialogHelper.showNetworkErrorDialog(activity.context, new Handler());
    }
}
