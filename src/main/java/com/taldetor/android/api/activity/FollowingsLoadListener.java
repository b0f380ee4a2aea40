/*
 * Handles the result of loading who a profile follows: it refills the users adapter and records
 * the followed ids in the activity, or shows an empty-state message and clears the ids. The
 * progress dialog is dismissed on success and on failure; unlike FollowersLoadListener it writes
 * through the adapter rather than the shared list.
 */
package com.taldetor.android.api.activity;

import java.util.ArrayList;
import java.util.Iterator;

import com.taldetor.android.AppLog;

import garteto.account.ApiResponse;
import garteto.account.FollowingLoader;
import garteto.account.Session;
import garteto.account.TaskListener;
import garteto.model2.User;
import garteto.util.UpdateDialogs;

class FollowingsLoadListener implements TaskListener {
    final UserPublicProfileActivity activity;

     FollowingsLoadListener(UserPublicProfileActivity userPublicProfileActivity) {
		this.activity=userPublicProfileActivity;
    }

    @Override
    public void onTaskSucceeded(ApiResponse response) {
        AppLog.debug(UserPublicProfileActivity.TAG, "showFollowings  load success - ");
        FollowingLoader followingLoader = (FollowingLoader) response;
        ArrayList usersList = new ArrayList();
        ArrayList<User> followings = followingLoader.getFollowings();
        this.activity.usersAdapter.clear();
        // Null and empty results both lead to the empty message, worded from the viewer's side on
        // their own profile and with the session user's display name otherwise.
        if (followings == null || followings.isEmpty()) {
            String prefix;
            if (this.activity.isOwnProfile) {
                prefix = "You don't ";
            } else {
                prefix = new StringBuilder(String.valueOf(((User) Session.getInstance().getAttributes().get("userKey")).getDisplayName())).append(" doesn't").toString();
            }
            this.activity.showEmptyMessage(new StringBuilder(String.valueOf(prefix)).append(" follow anyone.").toString());
            this.activity.followingIds = "";
        } else {
            this.activity.usersAdapter.clear();
            // One pass both fills the adapter and collects ids, so the displayed rows and
            // followingIds keep the same order.
            Iterator iterator = followings.iterator();
            while (iterator.hasNext()) {
                User user = (User) iterator.next();
                this.activity.usersAdapter.add(user);
                usersList.add(user.getId());
            }
            this.activity.followingIds = this.activity.buildIdString(usersList);
        }
        // Notified even on the empty path so cleared rows disappear.
        this.activity.usersAdapter.notifyDataSetChanged();
        UpdateDialogs.dismissDialogSafely(this.activity.context, this.activity.progressDialog);
    }

    @Override
    public void onTaskFailed(ApiResponse apiresponse, Exception exception) {
        AppLog.error(UserPublicProfileActivity.TAG, " failed with - ", exception);
        UpdateDialogs.dismissDialogSafely(this.activity.context, this.activity.progressDialog);
    }
}
