/*
 * Follows or unfollows the shown profile user based on the activity's isFollowing flag, showing
 * the progress dialog as the request starts; the outcome goes to a FollowToggleCallback built
 * around this listener.
 */
package com.taldetor.android.api.activity;

import android.view.View;

import garteto.account.FollowController;
import garteto.account.Session;
import garteto.util.UpdateDialogs;

class FollowToggleClickListener implements View.OnClickListener {
    final UserPublicProfileActivity activity;

     FollowToggleClickListener(UserPublicProfileActivity userPublicProfileActivity) {
		this.activity=userPublicProfileActivity;
    }

    @Override
    public void onClick(View view) {
        FollowController followController = new FollowController(Session.getInstance(), new FollowToggleCallback(this));
        UpdateDialogs.showDialogSafely(this.activity.context, this.activity.progressDialog);
        // The flag is set by UserProfileLoadListener, so once the user is already followed the
        // click unfollows.
        if (this.activity.isFollowing) {
            followController.unfollowUser(this.activity.profileUser);
        } else {
            followController.followUser(this.activity.profileUser);
        }
    }
}
