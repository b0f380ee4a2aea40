/*
 * Fetches a profile user's record through ItemApi on a background thread and posts the outcome to
 * the UI thread: a ProfileCountRunnable carrying the record on success, a ResetCountRunnable on an
 * ErrorCodeException and a ZeroCountRunnable on any other exception.
 */
package com.taldetor.android.api.activity;

import garteto.model.User;
import garteto.fault.ErrorCodeException;
import garteto.api.ItemApi;

class ProfileFetchThread extends Thread {
    final UserPublicProfileActivity activity;

     ProfileFetchThread(UserPublicProfileActivity userPublicProfileActivity) {
		this.activity=userPublicProfileActivity;
    }

    @Override
    public void run() {
        try {
            User stats = ItemApi.getUser(this.activity.profileUser.getId());
            // A null record posts nothing.
            if (stats != null) {
                this.activity.runOnUiThread(new ProfileCountRunnable(this,stats));
            }
        } catch (ErrorCodeException e) {
            this.activity.runOnUiThread(new ResetCountRunnable(this));
        } catch (Exception e2) {
            this.activity.runOnUiThread(new ZeroCountRunnable(this));
        }
    }
}
