package com.taldetor.android.facebook.activity;

/**
 * Body of the friends request's own thread: loads the friends.
 */
class FriendsRequestRunnable implements Runnable {
    final FacebookFriendsRequest request;

    FriendsRequestRunnable(FacebookFriendsRequest request) {
        this.request = request;
    }

    public void run() {
        request.loadFriends();
    }
}
