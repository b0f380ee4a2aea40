/*
 * Forwards a click to the activity's uploadFile method, ignoring the clicked view and keeping no
 * state besides the activity.
 */
package com.taldetor.android.dropbox;

import android.view.View;

class LoginClickListener implements android.view.View.OnClickListener {

    final DropBoxOAuthMainActivity activity;

    LoginClickListener(DropBoxOAuthMainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.uploadFile();
    }
}
