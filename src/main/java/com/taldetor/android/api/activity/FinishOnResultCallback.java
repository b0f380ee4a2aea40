/*
 * Ends the Facebook profile picture screen when the avatar update task reports back, returning
 * RESULT_OK (-1) on both success and failure, so the caller cannot tell the two apart.
 */
package com.taldetor.android.api.activity;

class FinishOnResultCallback implements garteto.account.TaskListener {
    final GetFacebookProfilePicture activity;

FinishOnResultCallback(GetFacebookProfilePicture activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskSucceeded(garteto.account.ApiResponse result) {
        activity.setResult(-1);
        activity.finish();
    }

    @Override
    public void onTaskFailed(garteto.account.ApiResponse result, Exception exception) {
        activity.setResult(-1);
        activity.finish();
    }
}
