/*
 * Finishes a logout for ProfileSettingsActivity. Once the logout controller reports success, it
 * clears locally stored state for the user and returns -1 (RESULT_OK) with a "logout" flag to the
 * caller. A failed request shows a connection error dialog instead.
 */
package com.taldetor.android.api.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import org.json.JSONArray;

import garteto.account.ApiResponse;
import garteto.account.Session;
import garteto.account.TaskListener;
import garteto.util.DialogHelper;
import garteto.util.JsonFileStore;
import garteto.util.ResManager;
import garteto.util.UpdateDialogs;

class ProfileSettingsLogoutCallback implements TaskListener
{
    final ProfileSettingsActivity activity;
    
    ProfileSettingsLogoutCallback(ProfileSettingsActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onTaskSucceeded(ApiResponse response)
    {
        UpdateDialogs.dismissDialogSafely(activity.context, activity.progressDialog);
        if (activity.logoutController.isSuccess())
        {
            // Resets last_notification_id to 0 in the preferences file named "sinPref_" plus the
            // app_name_short string.
            activity.getSharedPreferences("sinPref_" + activity.getString(ResManager.getStringId(activity.context, "app_name_short")), 0).edit().putInt("last_notification_id", 0).commit();
            JsonFileStore activitiesReceiver = new JsonFileStore();
            // Both activity caches, si_activities and si_fb_activities, are overwritten with a
            // null array.
            activitiesReceiver.writeJsonArrayFile((Context) activity, "si_activities", (JSONArray) null);
            activitiesReceiver.writeJsonArrayFile((Context) activity, "si_fb_activities", (JSONArray) null);
            // Removes si_govazd from the "taldetor" preferences of the session's context, not the
            // activity's.
            Session.getInstance().getContext().getSharedPreferences("taldetor", 0).edit().remove("si_govazd").commit();
            Intent intent = new Intent();
            intent.setFlags(0x24000000);
            // The caller can read the boolean "logout" extra from the result intent.
            intent.putExtra("logout", true);
            activity.setResult(-1, intent);
            activity.finish();
        }
    }
    
    @Override
    public void onTaskFailed(ApiResponse response, Exception ex)
    {
        UpdateDialogs.dismissDialogSafely(activity.context, activity.progressDialog);
        DialogHelper.showConnectionError(activity.context, new Handler());
    }
}
