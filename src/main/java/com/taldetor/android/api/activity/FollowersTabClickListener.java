/*
 * Switches the public profile screen to its followers tab when clicked.
 */
package com.taldetor.android.api.activity;

import android.view.View;

class FollowersTabClickListener implements View.OnClickListener {
    final UserPublicProfileActivity activity;

    FollowersTabClickListener(UserPublicProfileActivity userPublicProfileActivity) {
        this.activity = userPublicProfileActivity;
    }

    @Override
    public void onClick(View v) {
        // Tab index 1 means followers.
        this.activity.selectedTab = 1;
        // The tab index is stored before showFollowers runs.
        this.activity.showFollowers();
    }
}
