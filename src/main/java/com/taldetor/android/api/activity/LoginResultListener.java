/*
 * Reacts to a finished login: both outcomes dismiss the progress dialog and toast failure, success
 * or a need for activation; on success the user is stored in the session, then login either
 * completes or the login name editor opens.
 */
package com.taldetor.android.api.activity;

import com.taldetor.android.AppLog;
import com.taldetor.android.R;

import garteto.account.ApiResponse;
import garteto.account.Session;
import garteto.account.TaskListener;
import garteto.model2.User;
import garteto.util.ToastUtils;
import garteto.util.UpdateDialogs;

class LoginResultListener implements TaskListener {
    final LoginActivity activity;

     LoginResultListener(LoginActivity loginActivity) {
		this.activity=loginActivity;
    }

    @Override
    public void onTaskFailed(ApiResponse response, Exception error) {
        UpdateDialogs.dismissDialogSafely(this.activity.context, this.activity.progressDialog);
        ToastUtils.showToast(this.activity.context, R.string.users_api_login_error);
    }

    @Override
    public void onTaskSucceeded(ApiResponse response) {
        UpdateDialogs.dismissDialogSafely(this.activity.context, this.activity.progressDialog);
        // A successful request for an account that isn't activated only shows the activation
        // toast; nothing is stored in the session.
        if (this.activity.loginTask.isActivated()) {
            ToastUtils.showToast(this.activity.context, R.string.users_api_login_success);
            Session.getInstance().getAttributes().put("userKey", this.activity.loginTask.getUser());
            User user = this.activity.loginTask.getUser();
            // A user name starting with "player_", for example "player_123", leads to the name
            // editor instead of completing; a null user goes straight to completion.
            if (user == null || !user.getUname().startsWith("player_")) {
                this.activity.onLoginComplete();
                return;
            }
            AppLog.info(LoginActivity.TAG, "Login name needs editing!");
            this.activity.showLoginNameEditor();
            return;
        }
        ToastUtils.showToast(this.activity.context, R.string.users_api_login_needs_activation);
    }
}
