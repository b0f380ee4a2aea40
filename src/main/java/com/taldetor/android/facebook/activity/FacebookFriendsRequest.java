package com.taldetor.android.facebook.activity;

import android.app.Activity;

import org.json.JSONObject;

/**
 * Friends query of the start screen: the FQL friends load of FacebookRandomFriends for the saved
 * session, run on its own thread. The query URL is the one FacebookRandomFriends builds.
 */
public class FacebookFriendsRequest extends FacebookRandomFriends {

    public FacebookFriendsRequest(Activity context, String query, String accessToken, boolean listAll) {
        super(context, accessToken, null, listAll);
    }

    public void start() {
        new Thread(new FriendsRequestRunnable(this)).start();
    }

    public JSONObject getResponse() {
        return getFriendsResult();
    }
}
