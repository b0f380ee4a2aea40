/*
 * When the attached dialog is cancelled, finishes FlickrOAuthActivity with result code 1 instead
 * of RESULT_OK.
 */
package com.taldetor.android.flickr;

import android.content.DialogInterface;

class CancelResultListener implements DialogInterface.OnCancelListener {

        final FlickrOAuthActivity activity;

        CancelResultListener(FlickrOAuthActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            activity.setResult(1);
            activity.finish();
        }
    }
