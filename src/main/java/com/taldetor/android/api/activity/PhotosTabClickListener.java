/*
 * Photos tab button: unless the gallery tab is already current, it shows the progress dialog and
 * runs ShowGalleryRunnable on the UI thread to load that tab.
 */
package com.taldetor.android.api.activity;

import android.view.View;

import garteto.util.UpdateDialogs;

class PhotosTabClickListener implements View.OnClickListener {
    final UserPublicProfileActivity activity;

PhotosTabClickListener(UserPublicProfileActivity userpublicprofileactivity) {
        this.activity = userpublicprofileactivity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.currentTab.equals(UserPublicProfileActivity.TAB_GALLERY)) {
            UpdateDialogs.showDialogSafely(activity.context, activity.progressDialog);
            // A click handler already runs on the UI thread, where runOnUiThread runs the runnable
            // at once.
            activity.runOnUiThread(new ShowGalleryRunnable(this));
        }
    }
}
