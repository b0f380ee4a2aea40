package com.taldetor.android.flickr;

/**
 * Trades the frob from the web sign-in for a token, off the UI thread.
 */
class FinishSignInThread extends Thread {

        final FlickrOAuthActivity activity;

        FinishSignInThread(FlickrOAuthActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.finishSignIn();
        }
    }
