/*
 * Closes the avatar upload screen once the upload task reports back. On success it removes the
 * progress dialog and returns the launching intent as the result; on failure it only finishes.
 */
package com.taldetor.android.api.activity;

import android.content.Intent;

class AvatarUploadCallback implements garteto.account.TaskListener {
    final UserAvatarUploadActivity activity;

AvatarUploadCallback(UserAvatarUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskSucceeded(garteto.account.ApiResponse result) {
        activity.removeDialog(1012 );
        Intent localIntent = activity.getIntent();
        // -1 is Activity.RESULT_OK, so the caller of startActivityForResult sees success and gets
        // this screen's own intent and its extras back.
        activity.setResult(-1, localIntent);
        activity.finish();
    }

    @Override
    public void onTaskFailed(garteto.account.ApiResponse result, Exception exception) {
        activity.finish();
    }
}
