/*
 * Closes the sign-in activity when its dialog is cancelled, and gives the caller RESULT_CANCELED.
 */
package com.taldetor.android.twitter;

import android.app.Activity;
import android.content.DialogInterface;

class TwitterAuthCancelListener implements DialogInterface.OnCancelListener {
    /**
     * Held so that onCancel can set the result on this activity and finish it.
     */
    final TwitterOAuthActivity activity;
    
    TwitterAuthCancelListener(TwitterOAuthActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling reports RESULT_CANCELED, distinct from a finished sign-in.
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
