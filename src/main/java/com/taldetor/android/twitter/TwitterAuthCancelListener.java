package com.taldetor.android.twitter;

import android.app.Activity;
import android.content.DialogInterface;

class TwitterAuthCancelListener implements DialogInterface.OnCancelListener {
    final TwitterOAuthActivity activity;
    
    TwitterAuthCancelListener(TwitterOAuthActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling reports RESULT_OK, the same code as a finished sign-in.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
