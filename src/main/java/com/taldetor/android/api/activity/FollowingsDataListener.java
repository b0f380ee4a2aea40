/*
 * Records which users the profile follows without touching the list view: it sets the activity's
 * following count and a joined id string, then either shows the default content in refresh mode or
 * just dismisses the progress dialog. Failure takes the same final branch without changing the
 * stored values.
 */
package com.taldetor.android.api.activity;

import java.util.ArrayList;
import java.util.Iterator;

import com.taldetor.android.AppLog;

import garteto.account.ApiResponse;
import garteto.account.FollowingLoader;
import garteto.account.TaskListener;
import garteto.model2.User;
import garteto.util.UpdateDialogs;

class FollowingsDataListener implements TaskListener {
    final UserPublicProfileActivity activity;
    /**
     * True for a refresh-mode load; chooses between re-showing the default content and only
     * dismissing the dialog, on success and failure alike.
     */
    private final boolean refresh;

     FollowingsDataListener(UserPublicProfileActivity userPublicProfileActivity, boolean z) {
		this.activity=userPublicProfileActivity;
        this.refresh = z;
    }

    @Override
    public void onTaskSucceeded(ApiResponse response) {
        AppLog.debug(UserPublicProfileActivity.TAG, "loadUserFollowingsData  load success - ");
        FollowingLoader followingLoader = (FollowingLoader) response;
        ArrayList usersList = new ArrayList();
        ArrayList<User> followings = followingLoader.getFollowings();
        // A null list counts as zero followings; for example, three users give a count of 3.
        this.activity.followingCount = followings == null ? 0 : followings.size();
        if (followings == null || followings.isEmpty()) {
            // Reset so ids from an earlier load don't linger.
            this.activity.followingIds = "";
        } else {
            Iterator iterator = followings.iterator();
            while (iterator.hasNext()) {
                usersList.add(((User) iterator.next()).getId());
            }
            // Ids are collected in the order returned and joined by the activity's buildIdString.
            this.activity.followingIds = this.activity.buildIdString(usersList);
        }
        if (this.refresh) {
            this.activity.showContent(UserPublicProfileActivity.DEFAULT_CONTENT_TYPE);
        } else {
            UpdateDialogs.dismissDialogSafely(this.activity.context, this.activity.progressDialog);
        }
    }

    @Override
    public void onTaskFailed(ApiResponse apiresponse, Exception exception) {
        AppLog.error(UserPublicProfileActivity.TAG, " failed with - ", exception);
        if (this.refresh) {
            this.activity.showContent(UserPublicProfileActivity.DEFAULT_CONTENT_TYPE);
        } else {
            UpdateDialogs.dismissDialogSafely(this.activity.context, this.activity.progressDialog);
        }
    }
}
