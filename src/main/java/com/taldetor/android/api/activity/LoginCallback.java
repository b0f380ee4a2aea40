/*
 * Handles the login task's outcome for LoginActivity. The progress dialog is dismissed in both
 * callbacks, and a failed task shows a toast. A successful login either finishes with -1
 * (RESULT_OK) or sends the user off to choose a login name.
 */
package com.taldetor.android.api.activity;

import com.taldetor.android.AppLog;

import garteto.account.ApiResponse;
import garteto.account.AuthController;
import garteto.account.Session;
import garteto.account.TaskListener;
import garteto.util.ToastUtils;
import garteto.util.UpdateDialogs;

class LoginCallback implements TaskListener
{
    final LoginActivity activity;
    
    LoginCallback(LoginActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onTaskSucceeded(ApiResponse response)
    {
        UpdateDialogs.dismissDialogSafely(activity.context, activity.progressDialog);
        if (((AuthController)response).isSuccess())
        {
            // A username starting with "player_" goes to editLoginName instead of finishing. With
            // no current user in the session this check is skipped and the screen finishes.
            if (Session.getInstance().getCurrentUser() != null && Session.getInstance().getCurrentUser().getUname().startsWith("player_"))
            {
                AppLog.warn(LoginActivity.TAG, "Login name needs editing!");
                activity.editLoginName();
            }
            else
            {
                activity.setResult(-1);
                activity.finish();
            }
        }
    }
    
    @Override
    public void onTaskFailed(ApiResponse response, Exception ex)
    {
        UpdateDialogs.dismissDialogSafely(activity.context, activity.progressDialog);
        ToastUtils.show(activity.context, 2131231082);
    }
}
