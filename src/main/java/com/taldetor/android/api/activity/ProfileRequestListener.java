/*
 * Handles the outcome of a profile settings request and dismisses the progress dialog either way;
 * for request types 12, 13 and 14 it refreshes the profile when the response is ok and shows a
 * long verification toast when it is accepted.
 */
package com.taldetor.android.api.activity;

import com.taldetor.android.R;

import garteto.account.ApiResponse;
import garteto.account.TaskListener;
import garteto.account.UserSessionRequest;
import garteto.util.ToastUtils;
import garteto.util.UpdateDialogs;

class ProfileRequestListener implements TaskListener {
    final ProfileSettingsActivity activity;
    private final int requestType;

     ProfileRequestListener(ProfileSettingsActivity profileSettingsActivity, int i) {
		this.activity=profileSettingsActivity;
        this.requestType = i;
    }

    @Override
    public void onTaskSucceeded(ApiResponse response) {
        UpdateDialogs.dismissDialogSafely(this.activity.context, this.activity.progressDialog);
        switch (this.requestType) {
            case 12:
            case 13:
            // The two checks run independently, so one response can both refresh and toast; other
            // request types only get the dialog dismissed.
            case 14:
                if (((UserSessionRequest) response).isOk()) {
                    this.activity.refreshProfile();
                }
                if (((UserSessionRequest) response).isAccepted()) {
                    ToastUtils.showLongToast(this.activity.context, R.string.profile_verification_message);
                }
            default:
        }
    }

    @Override
    public void onTaskFailed(ApiResponse apiresponse, Exception exception) {
        UpdateDialogs.dismissDialogSafely(this.activity.context, this.activity.progressDialog);
    }
}
