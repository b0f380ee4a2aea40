package com.taldetor.android.twitter;

import android.app.Activity;

import garteto.util.ToastUtils;

/**
 * Signing in or posting failed: closes the dialog, shows the message, reports RESULT_CANCELED and
 * closes.
 */
class TwitterFailRunnable implements Runnable {
    final TwitterOAuthActivity activity;
    private final int message;

    TwitterFailRunnable(TwitterOAuthActivity activity, int message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        ToastUtils.showToast(activity, message);
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
