/*
 * Profile tab button: unless the profile tab is already current, it shows the progress dialog and
 * runs ProfileShowRunnable on the UI thread.
 */
package com.taldetor.android.api.activity;

import android.view.View;

import garteto.util.UpdateDialogs;

class ProfileTabClickListener implements View.OnClickListener {
    final UserPublicProfileActivity activity;

ProfileTabClickListener(UserPublicProfileActivity userpublicprofileactivity) {
        this.activity = userpublicprofileactivity;
    }

    @Override
    public void onClick(View v) {
        // Clicking the current tab does nothing, so no dialog opens without a load.
        if (!activity.currentTab.equals(UserPublicProfileActivity.TAB_PROFILE)) {
            UpdateDialogs.showDialogSafely(activity.context, activity.progressDialog);
            activity.runOnUiThread(new ProfileShowRunnable(this));
        }
    }
}
