/*
 * On the first run, records the image path as pending and clears the static first-load flag. Later
 * runs reset the effect and reload the image. Both paths then schedule a retry.
 */
package com.torvifen.goo;

class PostInitRunnable implements Runnable {
    final GooActivity activity;

    PostInitRunnable( GooActivity activity ) {
        this.activity = activity;
    }

    public void run() {
        if( GooActivity.initialLoad ) {
            activity.pendingImagePath = activity.imagePath;

            GooActivity.initialLoad = false;
        }
        else {
            activity.resetGoo();
            activity.reloadImage( activity.autoLoad );
        }

        activity.scheduleRetry();
    }
}
