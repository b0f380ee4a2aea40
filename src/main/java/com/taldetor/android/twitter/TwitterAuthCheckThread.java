/*
 * Background thread that checks the activity's sign-in state and picks the next step. When the
 * user is signed in, mode "auth" returns RESULT_OK and finishes the activity, and mode "post"
 * starts posting. Otherwise the thread starts authentication.
 */
package com.taldetor.android.twitter;

import android.app.Activity;

import com.taldetor.android.AppLog;

import garteto.util.APIVersionUtills;

class TwitterAuthCheckThread extends Thread {
    final TwitterOAuthActivity activity;
    
    TwitterAuthCheckThread(TwitterOAuthActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        AppLog.log(TwitterOAuthActivity.LOG_TAG, "API version is : " + APIVersionUtills.getSdkInt());
        if(activity.isAuthenticated()) {
            AppLog.log(TwitterOAuthActivity.LOG_TAG, "user is authenticated: calling initTwitter();");
            // A mode other than "auth" or "post" takes no action here.
            if(activity.mode.equals("auth")) {
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            } else if(activity.mode.equals("post")) {
                activity.startPosting();
            }
        } else {
            AppLog.log(TwitterOAuthActivity.LOG_TAG, "user is not authenticated.");
            activity.authenticate();
        }
    }
}
