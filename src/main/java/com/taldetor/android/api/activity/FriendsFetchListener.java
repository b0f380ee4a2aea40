/*
 * Receives the result of a Facebook friends fetch. On success it collects the "friendId" of each
 * entry in the response's "friends" array and asks UserSearchController to update following for
 * those ids, with SearchFriendsCallback handling the reply. On failure it dismisses the progress
 * dialog and schedules BrTimerTask to run three seconds later.
 */
package com.taldetor.android.api.activity;

import java.util.ArrayList;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;

import com.taldetor.android.facebook.activity.FacebookFriendsRequest;

import garteto.account.UserSearchController;
import garteto.request.ConnectCallback;
import garteto.util.UpdateDialogs;

class FriendsFetchListener implements ConnectCallback {
    final FindFriendsActivity activity;
    private final FacebookFriendsRequest friendsRequest;

FriendsFetchListener(FindFriendsActivity activity, FacebookFriendsRequest facebookFriends) {
        this.activity = activity;
        this.friendsRequest = facebookFriends;
    }

    @Override
    public void onSuccess() {
        JSONObject fetchResult = friendsRequest.getResponse();
        // A missing key or malformed entry throws inside this try; the trace is printed and no
        // search is started.
        try {
            JSONArray friendsIds = fetchResult.getJSONArray("friends");
            ArrayList<String> ids = new ArrayList<String>();
            // An empty "friends" array gives an empty id list, which is still sent.
            for (int i = 0; i < friendsIds.length(); i++) {
                String id = friendsIds.getJSONObject(i).getString("friendId");
                ids.add(id);
            }

            new UserSearchController(new SearchFriendsCallback(this)).updateFollowing(ids, true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure() {
        UpdateDialogs.dismissDialogSafely(activity.context, activity.progressDialog);
        // java.util.Timer runs the task on its own background thread after 3000 ms, not on the UI
        // thread.
        new Timer().schedule(new BrTimerTask(this), 3000L);
    }
}
