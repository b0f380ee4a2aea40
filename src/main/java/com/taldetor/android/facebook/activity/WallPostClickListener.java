/*
 * Send-button listener for the wall post: it shows a cancelable sending dialog, stores it in
 * activity.progressDialog so the request listener can dismiss it, and starts a WallPostThread that
 * runs postToWall off the UI thread. Each tap starts another dialog and thread.
 */
package com.taldetor.android.facebook.activity;

import android.app.ProgressDialog;
import android.view.View;

import com.taldetor.android.R;

class WallPostClickListener implements View.OnClickListener{
    final FacebookWallPostActivity activity;

    WallPostClickListener(FacebookWallPostActivity activity) {
        this.activity = activity;
    }
        
    @Override
    public void onClick(final View view) {

        activity.progressDialog = ProgressDialog.show(activity, "", activity.getString(R.string.sending_to_facebook),
                true, true, new WallPostCancelListener(this));

        final Thread thread = new WallPostThread(this);
        thread.start();
    }
}
