/*
 * Handles the reply to a follow or unfollow request from the public profile screen. On an OK reply
 * it flips the activity's following flag, relabels the follow button, moves the follower count one
 * step the same way, and then either reloads the profile or dismisses the progress dialog.
 * Accepted and created replies each dismiss the dialog and show their own toast.
 */
package com.taldetor.android.api.activity;

import android.widget.Button;
import android.widget.TextView;

import garteto.account.FollowController;
import garteto.util.ToastUtils;
import garteto.util.UpdateDialogs;

class FollowToggleCallback implements garteto.account.TaskListener {
    final FollowToggleClickListener owner;

FollowToggleCallback(FollowToggleClickListener followtoggleclicklistener) {
        this.owner = followtoggleclicklistener;
    }

    @Override
    public void onTaskSucceeded(garteto.account.ApiResponse result) {
        // The result is cast to FollowController, so any task reporting to this callback must hand
        // back a FollowController or the cast throws.
        FollowController followController = (FollowController) result;
        if (followController.isOk()) {
            // The flag flips only after the server answers OK, so the button text and the count
            // follow the confirmed state.
            owner.activity.isFollowing = !owner.activity.isFollowing;
            if (owner.activity.isFollowing) {
                ((Button) owner.activity.findViewById(2131428309)).setText(2131231119);
            } else {
                ((Button) owner.activity.findViewById(2131428309)).setText(2131231118);
            }
            UserPublicProfileActivity followingToggle = owner.activity;
            // The count is changed in place and then assigned back: following turns 10 into 11,
            // unfollowing turns 10 into 9.
            followingToggle.followersCount = owner.activity.isFollowing ? ++owner.activity.followersCount : --owner.activity.followersCount;
            ((TextView) owner.activity.findViewById(2131428320)).setText(String.valueOf(owner.activity.followersCount));

            // In profile mode 2 the profile is reloaded with refreshProfile instead of the dialog
            // being dismissed here.
            if (owner.activity.profileMode==2) {
                owner.activity.refreshProfile();
            }else {
                UpdateDialogs.dismissDialogSafely(owner.activity.context, owner.activity.progressDialog);
            }
        }
        // These are separate checks rather than else branches, so each status the controller
        // reports runs its own block.
        if (followController.isAccepted()) {
            UpdateDialogs.dismissDialogSafely(owner.activity.context, owner.activity.progressDialog);
            ToastUtils.showToast(owner.activity.context, 2131231125);
        }
        if (followController.isCreated()) {
            UpdateDialogs.dismissDialogSafely(owner.activity.context, owner.activity.progressDialog);
            ToastUtils.showToast(owner.activity.context, 2131231124);
        }
    }

    @Override
    public void onTaskFailed(garteto.account.ApiResponse result, Exception exception) {
        // A failed request leaves the flag, button and count unchanged.
        UpdateDialogs.dismissDialogSafely(owner.activity.context, owner.activity.progressDialog);
    }
}
