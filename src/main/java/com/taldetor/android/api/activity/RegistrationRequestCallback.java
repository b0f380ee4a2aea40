/*
 * Reports the result of the profile update started by RegistrationSubmitClickListener. The
 * progress dialog is dismissed first, and a failed request shows a connection error dialog. A
 * completed one is turned into toasts through registrationController's status checks.
 */
package com.taldetor.android.api.activity;

import android.os.Handler;

import garteto.account.ApiResponse;
import garteto.account.TaskListener;
import garteto.util.DialogHelper;
import garteto.util.ToastUtils;
import garteto.util.UpdateDialogs;

class RegistrationRequestCallback implements TaskListener
{
    final RegistrationActivity activity;
    
    public RegistrationRequestCallback(RegistrationActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onTaskFailed(ApiResponse response, Exception ex)
    {
        UpdateDialogs.dismissDialogSafely(activity.context, activity.progressDialog);
        DialogHelper.showConnectionError(activity.context, new Handler());
    }
    
    @Override
    public void onTaskSucceeded(ApiResponse response)
    {
        UpdateDialogs.dismissDialogSafely(activity.context, activity.progressDialog);
        // On isOk the screen finishes with -1 (RESULT_OK), but the checks below still run.
        if (activity.registrationController.isOk())
        {
            ToastUtils.show(activity.context, 2131231106);
            activity.setResult(-1, activity.getIntent());
            activity.finish();
        }
        // These are separate ifs, not else-ifs, so every status that reports true shows its toast,
        // and more than one can appear. Only isMultiStatus uses the long toast.
        if (activity.registrationController.isNonAuthoritative())
            ToastUtils.show(activity.context, 2131231113);
        if (activity.registrationController.isCreated())
            ToastUtils.show(activity.context, 2131231114);
        if (activity.registrationController.isAccepted())
            ToastUtils.show(activity.context, 2131231115);
        if (activity.registrationController.isResetContent())
            ToastUtils.show(activity.context, 2131231116);
        if (activity.registrationController.isPartialContent())
            ToastUtils.show(activity.context, 2131231137);
        if (activity.registrationController.isMultiStatus())
            ToastUtils.showLong(activity.context, 2131231222);
    }
}
