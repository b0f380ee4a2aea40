/*
 * Runnable that calls runAuthStep on the FlickrOAuthActivity it was built with.
 */
package com.taldetor.android.flickr;

class AuthStepRunner implements Runnable {

        final FlickrOAuthActivity activity;

        AuthStepRunner(FlickrOAuthActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.runAuthStep();
        }
    }
