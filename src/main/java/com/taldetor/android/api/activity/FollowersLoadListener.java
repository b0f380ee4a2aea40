/*
 * Receives the result of loading a profile's followers and fills the activity's shared user list
 * for the adapter, or shows an empty-state message instead; the progress dialog is dismissed on
 * both success and failure.
 */
package com.taldetor.android.api.activity;

import java.util.List;

import com.taldetor.android.AppLog;

import garteto.account.ApiResponse;
import garteto.account.FollowingLoader;
import garteto.account.Session;
import garteto.account.TaskListener;
import garteto.model2.User;
import garteto.util.UpdateDialogs;

class FollowersLoadListener implements TaskListener {
    final UserPublicProfileActivity activity;

     FollowersLoadListener(UserPublicProfileActivity userPublicProfileActivity) {
		this.activity=userPublicProfileActivity;
    }

    @Override
    public void onTaskSucceeded(ApiResponse response) {
        AppLog.debug(UserPublicProfileActivity.TAG, " showFollowers  load success - ");
        List<User> userFollowers = ((FollowingLoader) response).getFollowers();
        this.activity.userList.clear();
        // Null and empty follower lists are treated alike: the list stays cleared and a message is
        // shown instead.
        if (userFollowers == null || userFollowers.isEmpty()) {
            String prefix;
            if (this.activity.isOwnProfile) {
                prefix = "You don't ";
            } else {
                // For someone else's profile the name comes from the session's userKey user, so a
                // display name X gives "X doesn't have any followers!".
                prefix = new StringBuilder(String.valueOf(((User) Session.getInstance().getAttributes().get("userKey")).getDisplayName())).append(" doesn't ").toString();
            }
            this.activity.showEmptyMessage(new StringBuilder(String.valueOf(prefix)).append("have any followers!").toString());
        } else {
            this.activity.userList.clear();
            this.activity.userList.addAll(userFollowers);
        }
        // Notified on both paths so the list view redraws even after being emptied.
        this.activity.usersAdapter.notifyDataSetChanged();
        UpdateDialogs.dismissDialogSafely(this.activity.context, this.activity.progressDialog);
    }

    @Override
    public void onTaskFailed(ApiResponse apiresponse, Exception exception) {
        AppLog.error(UserPublicProfileActivity.TAG, " failed with - ", exception);
        UpdateDialogs.dismissDialogSafely(this.activity.context, this.activity.progressDialog);
    }
}
