package com.taldetor.android.twitter;

/**
 * Keeps the outcome of the session manager's check for the activity to read.
 */
class TwitterAuthStateCallback implements TwitterAuthCallback {
    final TwitterOAuthActivity activity;
    boolean authenticated = false;

    TwitterAuthStateCallback(TwitterOAuthActivity activity) {
        this.activity = activity;
    }

    public void onAuthenticated() {
        authenticated = true;
    }

    public void onNotAuthenticated() {
    }
}
