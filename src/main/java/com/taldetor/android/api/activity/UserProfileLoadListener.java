/*
 * Applies a loaded follow status to the public profile: it stores and displays the follower and
 * following counts, records both follow directions, labels the follow button, replaces the profile
 * user and header, then reopens the selected tab. The progress dialog is dismissed on success and
 * on failure; on failure nothing else changes.
 */
package com.taldetor.android.api.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.taldetor.android.AppLog;
import com.taldetor.android.R;

import garteto.account.ApiResponse;
import garteto.account.FollowStatusController;
import garteto.account.TaskListener;
import garteto.util.UpdateDialogs;

class UserProfileLoadListener implements TaskListener {
    final UserPublicProfileActivity activity;

     UserProfileLoadListener(UserPublicProfileActivity userPublicProfileActivity) {
		this.activity=userPublicProfileActivity;
    }

    @Override
    public void onTaskSucceeded(ApiResponse response) {
        FollowStatusController followStatusController = (FollowStatusController) response;
        this.activity.followingCount = followStatusController.getFollowingCount();
        this.activity.followersCount = followStatusController.getFollowerCount();
        ((TextView) this.activity.findViewById(R.id.si_ui_profile_followings_count_txt)).setText(String.valueOf(this.activity.followingCount));
        ((TextView) this.activity.findViewById(R.id.si_ui_profile_followers_count_txt)).setText(String.valueOf(this.activity.followersCount));
        // These flags drive FollowToggleClickListener's choice between following and unfollowing.
        this.activity.isFollowing = followStatusController.isYouFollow();
        this.activity.followsMe = followStatusController.isFollowsYou();
        // On one's own profile the label is left as is, though the button is still made visible
        // below; on another profile it reads Unfollow when already followed, and Follow otherwise.
        if (!this.activity.isOwnProfile && this.activity.isFollowing) {
            ((Button) this.activity.findViewById(R.id.si_ui_profile_followOrNot)).setText(R.string.users_api_button_unfollow);
        } else if (!this.activity.isOwnProfile) {
            ((Button) this.activity.findViewById(R.id.si_ui_profile_followOrNot)).setText(R.string.users_api_button_follow);
        }
        ((Button) this.activity.findViewById(R.id.si_ui_profile_followOrNot)).setVisibility(View.VISIBLE);
        ((Button) this.activity.findViewById(R.id.message_btn)).setVisibility(View.GONE);
        // The profile user is replaced by the server's copy before the header and tab content use
        // it.
        this.activity.profileUser = followStatusController.getOtherUser();
        this.activity.profileHeader.setUser(this.activity.profileUser);
        this.activity.profileHeader.setSortMode(this.activity.contentType);
        // Tab 0 shows content of the stored type, 1 shows followers and 2 shows followings; any
        // other value loads no list.
        switch (this.activity.selectedTab) {
            case 0:
                this.activity.showContent(this.activity.contentType);
                break;
            case 1:
                this.activity.showFollowers();
                break;
            case 2:
                this.activity.showFollowings();
                break;
            default:
        }
        UpdateDialogs.dismissDialogSafely(this.activity.context, this.activity.progressDialog);
    }

    @Override
    public void onTaskFailed(ApiResponse apiresponse, Exception exception) {
        AppLog.error(UserPublicProfileActivity.TAG, " failed with - ", exception);
        UpdateDialogs.dismissDialogSafely(this.activity.context, this.activity.progressDialog);
    }
}
