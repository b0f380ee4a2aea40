/*
 * Acts on the terms-of-service task result for TermsOfServiceAgreementActivity, removing dialog
 * 1012 first in both callbacks.
 */
package com.taldetor.android.api.activity;

import android.os.Handler;

import garteto.account.ApiResponse;
import garteto.account.TaskListener;
import garteto.util.DialogHelper;

class TermsAgreementCallback implements TaskListener
{
    final TermsOfServiceAgreementActivity activity;
    
    TermsAgreementCallback(TermsOfServiceAgreementActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onTaskSucceeded(ApiResponse response)
    {
        activity.removeDialog(1012);
        // Acceptance finishes with -1 (RESULT_OK), and a decline finishes without setting a result
        // here. If neither is reported the screen stays open, and a failed request shows a
        // connection error instead.
        if (activity.termsController.isAccepted())
        {
            activity.setResult(-1, activity.getIntent());
            activity.finish();
        }
        if (activity.termsController.isDeclined())
            activity.finish();
    }

    @Override
    public void onTaskFailed(ApiResponse response, Exception ex)
    {
        activity.removeDialog(1012);
        DialogHelper.showConnectionError(activity.context, new Handler());
    }
}
