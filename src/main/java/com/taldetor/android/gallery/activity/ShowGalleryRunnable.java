/*
 * Runnable that calls the activity's loadComments(true) only when built with true. When built with
 * false, running it does nothing.
 */
package com.taldetor.android.gallery.activity;

class ShowGalleryRunnable implements Runnable {
	final ProfileShareThread owner;
    private final boolean showProgress;

    ShowGalleryRunnable(ProfileShareThread profileshareasyncthreadawhat, boolean flag) {
        owner = profileshareasyncthreadawhat;
        showProgress = flag;
    }

    public void run() {
        if (showProgress) {
            owner.activity.loadComments(true);
        }
    }
}
