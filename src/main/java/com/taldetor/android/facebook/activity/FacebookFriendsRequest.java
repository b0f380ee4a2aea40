package com.taldetor.android.facebook.activity;

import android.app.Activity;

import org.json.JSONObject;

/**
 * Friends query of the start screen: the FQL friends load of FacebookRandomFriends for the saved
 * session, run on its own thread, sent to the query URL the caller names (null: the default one).
 */
public class FacebookFriendsRequest extends FacebookRandomFriends {

    public FacebookFriendsRequest(Activity context, String query, String accessToken, boolean listAll) {
        super(context, accessToken, null, listAll);
        if (query != null) {
            queryUrl = query;
        }
    }

    public void start() {
        new FriendsLoadThread(this).start();
    }

    public JSONObject getResponse() {
        return getFriendsResult();
    }
}
