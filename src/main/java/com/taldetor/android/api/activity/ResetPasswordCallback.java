/*
 * Handles the password-reset request for ResetPasswordActivity. The progress dialog is dismissed
 * in both callbacks, and a failed request shows a connection error dialog.
 */
package com.taldetor.android.api.activity;

import android.os.Handler;

import garteto.account.ApiResponse;
import garteto.account.TaskListener;
import garteto.util.DialogHelper;
import garteto.util.ToastUtils;
import garteto.util.UpdateDialogs;

class ResetPasswordCallback implements TaskListener
{
    final ResetPasswordActivity activity;
    
    ResetPasswordCallback(ResetPasswordActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onTaskSucceeded(ApiResponse response)
    {
        UpdateDialogs.dismissDialogSafely(activity.context, activity.progressDialog);
        // Success shows a toast and finishes with -1 (RESULT_OK) and the activity's own intent.
        // Any other result shows a different toast and keeps the screen open for another try.
        if (activity.resetController.isSuccess())
        {
            ToastUtils.show(activity.context, 2131231133);
            activity.setResult(-1, activity.getIntent());
            activity.finish();
        }
        else
        {
            ToastUtils.show(activity.context, 2131231134);
        }
    }
    
    @Override
    public void onTaskFailed(ApiResponse response, Exception ex)
    {
        UpdateDialogs.dismissDialogSafely(activity.context, activity.progressDialog);
        DialogHelper.showConnectionError(activity.context, new Handler());
    }
}
