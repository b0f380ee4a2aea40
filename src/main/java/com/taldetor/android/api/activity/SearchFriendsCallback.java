/*
 * Applies a user search result to the find-friends screen. With an OK status the returned users
 * replace the activity's users list and the adapter is told to redraw. A created status shows a
 * toast instead.
 */
package com.taldetor.android.api.activity;

import java.util.ArrayList;

import garteto.account.ApiResponse;
import garteto.account.TaskListener;
import garteto.account.UserSearchController;
import garteto.util.Analytics;
import garteto.util.ToastUtils;
import garteto.util.UpdateDialogs;

class SearchFriendsCallback implements TaskListener
{
    final FriendsFetchListener task;
    
    SearchFriendsCallback(FriendsFetchListener task)
    {
        this.task = task;
    }
    
    @Override
    public void onTaskSucceeded(ApiResponse response)
    {
        UserSearchController controller = (UserSearchController)response;
        UpdateDialogs.dismissDialogSafely(task.activity.context, task.activity.progressDialog);
        if (controller.isOk())
        {
            ArrayList users = controller.getUsers();
            // A null list leaves the current rows as they are, while an empty list clears them and
            // shows a toast.
            if (users != null)
            {
                if (users.size() == 0)
                    ToastUtils.show(task.activity.context, 2131231076);
                task.activity.users.clear();
                task.activity.users.addAll(users);
                task.activity.adapter.notifyDataSetChanged();
            }
        }
        else if (controller.isCreated())
            ToastUtils.show(task.activity.context, 2131231132);
        task.activity.adapter.notifyDataSetChanged();
        // The analytics event is sent for every completed response, whatever its status; a failed
        // task only dismisses the dialog.
        Analytics.getInstance(task.activity.context).trackEvent("viral", "search_fb_clicked", "friends", 1);
    }
    
    @Override
    public void onTaskFailed(ApiResponse response, Exception ex)
    {
        UpdateDialogs.dismissDialogSafely(task.activity.context, task.activity.progressDialog);
    }
}
