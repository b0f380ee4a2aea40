/*
 * Close button for the public profile: NavigationUtils handles the close with no extra data, then
 * the activity finishes.
 */
package com.taldetor.android.api.activity;

import android.view.View;

class ProfileCloseClickListener implements View.OnClickListener {
    final UserPublicProfileActivity activity;

ProfileCloseClickListener(UserPublicProfileActivity userpublicprofileactivity) {
        this.activity = userpublicprofileactivity;
    }

    @Override
    public void onClick(View v) {
        garteto.navigation.NavigationUtils.onActivityClose(activity, null);
        activity.finish();
    }
}
