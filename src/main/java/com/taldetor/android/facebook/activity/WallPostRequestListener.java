package com.taldetor.android.facebook.activity;

import garteto.request.BaseRequestListener;
import garteto.util.UpdateDialogs;

/**
 * Receives the wall-post reply through onComplete. It dismisses the progress dialog here, then
 * WallPostResponseRunnable parses the body on the UI thread.
 */
public class WallPostRequestListener extends BaseRequestListener {
    final FacebookWallPostActivity activity;

    public WallPostRequestListener(final FacebookWallPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(final String response, final Object state) {
        
        UpdateDialogs.dismissDialogSafely(activity, activity.progressDialog);
        activity.runOnUiThread(new WallPostResponseRunnable(this, response));
    }

}
