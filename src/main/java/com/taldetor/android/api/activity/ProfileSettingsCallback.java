/*
 * Handles the reply to a profile settings task: success dismisses the progress dialog and reloads
 * the settings with refreshSettings; failure shows the network error dialog and dismisses the
 * progress dialog.
 */
package com.taldetor.android.api.activity;

import android.os.Handler;

import garteto.account.ApiResponse;
import garteto.util.DialogHelper;
import garteto.util.UpdateDialogs;

class ProfileSettingsCallback implements garteto.account.TaskListener {
    final ProfileSettingsActivity activity;

ProfileSettingsCallback(ProfileSettingsActivity profilesettingsactivity) {
        this.activity = profilesettingsactivity;
    }

    @Override
    public void onTaskSucceeded(ApiResponse result) {
        UpdateDialogs.dismissDialogSafely(activity.context, activity.progressDialog);
        activity.refreshSettings();
    }

    @Override
    public void onTaskFailed(ApiResponse result, Exception exception) {
        // On failure the settings are not reloaded, so the screen keeps its current values.
        DialogHelper.showNetworkErrorDialog(activity.context, new Handler());
        UpdateDialogs.dismissDialogSafely(activity.context, activity.progressDialog);
    }
}
