package com.taldetor.android.twitter;

import android.app.Activity;

/**
 * Signed in (and posted, if asked): closes the dialog, reports RESULT_OK and closes.
 */
class TwitterDoneRunnable implements Runnable {
    final TwitterOAuthActivity activity;

    TwitterDoneRunnable(TwitterOAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.progressDialog.dismiss();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
