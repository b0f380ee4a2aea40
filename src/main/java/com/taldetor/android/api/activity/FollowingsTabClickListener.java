/*
 * Switches the public profile to its followings tab and loads it.
 */
package com.taldetor.android.api.activity;

import android.view.View;

class FollowingsTabClickListener implements View.OnClickListener {
    final UserPublicProfileActivity activity;

     FollowingsTabClickListener(UserPublicProfileActivity userPublicProfileActivity) {
		this.activity=userPublicProfileActivity;
    }

    @Override
    public void onClick(View v) {
        // Tab index 2 is the value UserProfileLoadListener maps to showFollowings after a reload.
        this.activity.selectedTab = 2;
        this.activity.showFollowings();
    }
}
