/*
 * Handles the reply to a friend action on the find friends screen. An OK reply reloads the friend
 * list, a rejected or accepted reply shows a long toast, and the progress dialog is dismissed for
 * every reply.
 */
package com.taldetor.android.api.activity;

import garteto.account.UserSessionRequest;
import garteto.util.ToastUtils;
import garteto.util.UpdateDialogs;

class FriendActionCallback implements garteto.account.TaskListener {
    final FindFriendsActivity activity;

FriendActionCallback(FindFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskSucceeded(garteto.account.ApiResponse result) {
        if (((UserSessionRequest) result).isOk()) {
            activity.refreshFriends();
        }
        // The same toast text is also shown when the task fails.
        if (((UserSessionRequest) result).isRejected() || ((UserSessionRequest) result).isAccepted()) {
            ToastUtils.showLongToast(activity.context, 2131230834);
        }
        // Dismissal comes last and outside the checks, so it runs for any status, including one
        // that matches none of them.
        UpdateDialogs.dismissDialogSafely(activity.context, activity.progressDialog);
    }

    @Override
    public void onTaskFailed(garteto.account.ApiResponse result, Exception exception) {
        ToastUtils.showLongToast(activity.context, 2131230834);
        UpdateDialogs.dismissDialogSafely(activity.context, activity.progressDialog);
    }
}
