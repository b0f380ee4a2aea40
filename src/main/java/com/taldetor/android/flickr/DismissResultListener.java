/*
 * When the attached dialog is cancelled, finishes FlickrOAuthActivity with RESULT_OK.
 * CancelResultListener handles the same event with result code 1.
 */
package com.taldetor.android.flickr;

import android.app.Activity;
import android.content.DialogInterface;

class DismissResultListener implements DialogInterface.OnCancelListener {

        final FlickrOAuthActivity activity;

        DismissResultListener(FlickrOAuthActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
