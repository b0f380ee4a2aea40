/*
 * Background thread for the Facebook picture screen: it downloads the picture for activity.email,
 * then starts an avatar update, whose callback finishes the screen.
 */
package com.taldetor.android.api.activity;

import garteto.account.UserLoginController;

class UploadAvatarThread extends Thread {
    final GetFacebookProfilePicture activity;

UploadAvatarThread(GetFacebookProfilePicture activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The download runs to completion on this thread before the avatar update starts.
        activity.downloadPicture(activity.email);
        new UserLoginController(new FinishOnResultCallback(activity)).updateAvatar(activity.email);
    }
}
