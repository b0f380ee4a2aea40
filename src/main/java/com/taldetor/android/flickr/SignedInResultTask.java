package com.taldetor.android.flickr;

import android.app.Activity;

/**
 * Only signing in was asked: reports RESULT_OK to the caller and closes.
 */
class SignedInResultTask implements Runnable {

        final FlickrOAuthActivity activity;

        SignedInResultTask(FlickrOAuthActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
