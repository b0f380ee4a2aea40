/*
 * Reloads the public profile's followings data with the refresh flag set to true.
 */
package com.taldetor.android.api.activity;

class PublicProfileRefreshTask implements Runnable {
    final UserPublicProfileActivity activity;

     PublicProfileRefreshTask(UserPublicProfileActivity userPublicProfileActivity) {
		this.activity=userPublicProfileActivity;
    }

    @Override
    public void run() {
        this.activity.loadUserFollowingsData(true);
    }
}
