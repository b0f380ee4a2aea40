/*
 * Handles an auth task's outcome for RegistrationActivity. The progress dialog is dismissed in
 * both callbacks, and a failed task shows a toast.
 */
package com.taldetor.android.api.activity;

import garteto.account.ApiResponse;
import garteto.account.AuthController;
import garteto.account.TaskListener;
import garteto.util.ToastUtils;
import garteto.util.UpdateDialogs;

class RegistrationCallback implements TaskListener
{
    final  RegistrationActivity activity;
    
    RegistrationCallback(RegistrationActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onTaskSucceeded(ApiResponse response)
    {
        UpdateDialogs.dismissDialogSafely(activity.context, activity.progressDialog);
        // The response is cast to AuthController, so this listener expects one. On success the
        // screen finishes with -1 (RESULT_OK) and its own intent; otherwise it stays open with no
        // message.
        if (((AuthController)response).isSuccess())
        {
            activity.setResult(-1, activity.getIntent());
            activity.finish();
        }
    }
    
    @Override
    public void onTaskFailed(ApiResponse response, Exception ex)
    {
        UpdateDialogs.dismissDialogSafely(activity.context, activity.progressDialog);
        ToastUtils.show(activity.context, 2131231082);
    }
}
