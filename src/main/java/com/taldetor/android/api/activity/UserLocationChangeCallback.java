/*
 * Handles a location update task for UserLocationChangeActivity, dismissing the progress dialog in
 * both callbacks. A failed task does nothing more.
 */
package com.taldetor.android.api.activity;

import garteto.account.ApiResponse;
import garteto.account.Session;
import garteto.account.TaskListener;
import garteto.util.ToastUtils;
import garteto.util.UpdateDialogs;

class UserLocationChangeCallback implements TaskListener
{
    final UserLocationChangeActivity activity;
    
    UserLocationChangeCallback(UserLocationChangeActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onTaskSucceeded(ApiResponse response)
    {
        UpdateDialogs.dismissDialogSafely(activity.context, activity.progressDialog);
        if (activity.locationController.isLocationUpdated())
        {
            ToastUtils.show(activity.context, activity.getString(2131231231));
            // The session user gets the new location only after the controller reports the update,
            // so a failed change leaves it unchanged; a failure status just shows a toast.
            Session.getInstance().getCurrentUser().setLocation(activity.location);
            activity.setResult(-1, activity.getIntent());
            activity.finish();
        }
        else if (activity.locationController.isLocationFailed())
            ToastUtils.show(activity.context, activity.getString(2131231232));
    }
    
    @Override
    public void onTaskFailed(ApiResponse response, Exception ex)
    {
        UpdateDialogs.dismissDialogSafely(activity.context, activity.progressDialog);
    }
}
