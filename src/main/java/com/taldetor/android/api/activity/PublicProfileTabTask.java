/*
 * Re-shows the public profile content for the content type the activity holds at the moment the
 * runnable runs, not when it was created.
 */
package com.taldetor.android.api.activity;

class PublicProfileTabTask implements Runnable {
    final UserPublicProfileActivity activity;

     PublicProfileTabTask(UserPublicProfileActivity userPublicProfileActivity) {
		this.activity=userPublicProfileActivity;
    }

    @Override
    public void run() {
        this.activity.showContent(this.activity.contentType);
    }
}
