/*
 * Reloads the public profile's followings data with refresh set to true, the same work
 * PublicProfileRefreshTask does.
 */
package com.taldetor.android.api.activity;

class PublicProfileReloadTask implements Runnable {
    final UserPublicProfileActivity activity;

     PublicProfileReloadTask(UserPublicProfileActivity userPublicProfileActivity) {
		this.activity=userPublicProfileActivity;
    }

    @Override
    public void run() {
        this.activity.loadUserFollowingsData(true);
    }
}
