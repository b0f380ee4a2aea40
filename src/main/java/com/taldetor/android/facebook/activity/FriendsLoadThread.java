package com.taldetor.android.facebook.activity;

/**
 * Runs a friends load (an FQL request) off the UI thread; its callback gets the outcome.
 */
class FriendsLoadThread extends Thread {
    final FacebookRandomFriends friends;

    FriendsLoadThread(FacebookRandomFriends friends) {
        this.friends = friends;
    }

    @Override
    public void run() {
        friends.loadFriends();
    }
}
