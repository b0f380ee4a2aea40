package com.taldetor.android.flickr;

import android.app.Activity;

import com.taldetor.android.photo.R;

import garteto.util.ToastUtils;

/**
 * Signing in or a Flickr call failed: closes the dialog, tells the user, reports RESULT_CANCELED
 * and closes.
 */
class SignInFailedTask implements Runnable {

        final FlickrOAuthActivity activity;

        SignInFailedTask(FlickrOAuthActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            if (activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
            ToastUtils.showToast(activity, R.string.flickr_signin_failed);
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
        }
    }
