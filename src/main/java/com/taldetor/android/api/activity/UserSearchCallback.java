/*
 * Handles user search replies on the find friends screen. It always dismisses the progress dialog
 * first; an OK reply replaces the shown users with the found ones, with a toast when there are
 * none, and a created reply shows a different toast. Every successful reply logs a "search_user"
 * analytics event.
 */
package com.taldetor.android.api.activity;

import java.util.ArrayList;

import garteto.account.UserSearchController;
import garteto.util.ToastUtils;
import garteto.util.UpdateDialogs;

class UserSearchCallback implements garteto.account.TaskListener {
    final FindFriendsActivity activity;

UserSearchCallback(FindFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskSucceeded(garteto.account.ApiResponse result) {
        UserSearchController controller = (UserSearchController) result;
        UpdateDialogs.dismissDialogSafely(activity.context, activity.progressDialog);
        if (controller.isOk()) {
            ArrayList foundUsers = controller.getUsers();
            // A null list leaves the current results on screen; an empty list shows the toast and
            // empties the results.
            if (foundUsers != null) {
                if (foundUsers.size() == 0) {
                    ToastUtils.showLongToast(activity.context, 2131231076);
                }
                // Clearing before adding replaces the previous search's results instead of
                // appending to them.
                activity.items.clear();
                activity.items.addAll(foundUsers);
                activity.adapter.notifyDataSetChanged();
            }
        } else if (controller.isCreated()) {
            ToastUtils.showLongToast(activity.context, 2131231132);
        }
        garteto.util.Analytics.getInstance(activity.context).trackEvent("viral", "search_user", "friends", 1);
    }

    @Override
    public void onTaskFailed(garteto.account.ApiResponse result, Exception exception) {
        UpdateDialogs.dismissDialogSafely(activity.context, activity.progressDialog);
    }
}
