/*
 * Handles the email update task for UserEmailEditActivity. Dialog 1012 is removed first, and a
 * failed request shows a connection error dialog.
 */
package com.taldetor.android.api.activity;

import android.os.Handler;

import garteto.account.ApiResponse;
import garteto.account.TaskListener;
import garteto.util.DialogHelper;
import garteto.util.ToastUtils;

class UserEmailEditCallback implements TaskListener
{
    final  UserEmailEditActivity activity;
    
    UserEmailEditCallback(UserEmailEditActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onTaskSucceeded(ApiResponse response)
    {
        activity.removeDialog(1012);
        // Statuses are tried in the order success, taken, invalid, rejected, and only the first
        // match acts. Success finishes with -1 (RESULT_OK); each of the others shows its own toast
        // and keeps the screen open.
        if (activity.emailController.isSuccess())
        {
            activity.setResult(-1, activity.getIntent());
            activity.finish();
        }
        else if (activity.emailController.isEmailTaken())
            ToastUtils.show(activity.context, 2131231137);
        else if (activity.emailController.isEmailInvalid())
            ToastUtils.show(activity.context, 2131231138);
        else if (activity.emailController.isEmailRejected())
            ToastUtils.show(activity.context, 2131231139);
    }
    
    @Override
    public void onTaskFailed(ApiResponse response, Exception ex)
    {
        activity.removeDialog(1012);
        DialogHelper.showConnectionError(activity.context, new Handler());
    }
}
