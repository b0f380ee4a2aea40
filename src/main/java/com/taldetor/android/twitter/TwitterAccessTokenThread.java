package com.taldetor.android.twitter;

/**
 * Trades the verifier from the web sign-in for the access token, off the UI thread.
 */
class TwitterAccessTokenThread extends Thread {
    final TwitterOAuthActivity activity;
    private final String verifier;

    TwitterAccessTokenThread(TwitterOAuthActivity activity, String verifier) {
        this.activity = activity;
        this.verifier = verifier;
    }

    @Override
    public void run() {
        activity.finishSignIn(verifier);
    }
}
