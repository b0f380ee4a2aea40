/*
 * Refresh button on the public profile: it shows the progress dialog, then runs
 * UserPublicProfileRunnable on the UI thread.
 */
package com.taldetor.android.api.activity;

import android.view.View;

import garteto.util.UpdateDialogs;

class ProfileRefreshClickListener implements View.OnClickListener {
    final UserPublicProfileActivity activity;

ProfileRefreshClickListener(UserPublicProfileActivity userpublicprofileactivity) {
        this.activity = userpublicprofileactivity;
    }

    @Override
    public void onClick(View v) {
        // The dialog is shown before the runnable so it is up while the refresh runs.
        UpdateDialogs.showDialogSafely(activity.context, activity.progressDialog);
        activity.runOnUiThread(new UserPublicProfileRunnable(this));
    }
}
