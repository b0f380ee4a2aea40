/*
 * Handles the result of a display-name update task for UserDisplayNameEditActivity. Dialog 1012 is
 * removed first in both callbacks, and a failed request shows a connection error dialog.
 */
package com.taldetor.android.api.activity;

import android.os.Handler;

import garteto.account.ApiResponse;
import garteto.account.TaskListener;
import garteto.util.DialogHelper;
import garteto.util.ToastUtils;

class DisplayNameEditCallback implements TaskListener
{
    final UserDisplayNameEditActivity activity;
    
    DisplayNameEditCallback(UserDisplayNameEditActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onTaskSucceeded(ApiResponse response)
    {
        activity.removeDialog(1012);
        // Only an applied update on a screen that started with an empty name finishes, with -1
        // (RESULT_OK) and the activity's own intent. An update that was not applied shows a toast
        // and, for an empty initial name, sets -1 without finishing. An applied update for a
        // non-empty name leaves the screen as it is.
        if (activity.displayNameController.isDisplayNameUpdated() && activity.initialName.equals(""))
        {
            activity.setResult(-1, activity.getIntent());
            activity.finish();
        }
        else if (!activity.displayNameController.isDisplayNameUpdated())
        {
            ToastUtils.show(activity.context, 2131231135);
            if (activity.initialName.equals(""))
                activity.setResult(-1);
        }
    }
    
    @Override
    public void onTaskFailed(ApiResponse response, Exception ex)
    {
        activity.removeDialog(1012);
        DialogHelper.showConnectionError(activity.context, new Handler());
    }
}
