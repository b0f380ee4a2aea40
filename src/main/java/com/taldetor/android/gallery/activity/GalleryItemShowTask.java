/*
 * Runnable built with a follow result from PostUserInfoThread. It reloads comments with
 * loadComments(true) only when userFollowed is true. A false value does nothing.
 */
package com.taldetor.android.gallery.activity;

class GalleryItemShowTask implements Runnable {
    final PostUserInfoThread thread;
    private final boolean userFollowed;

    GalleryItemShowTask(PostUserInfoThread thread, boolean userFollowed) {
        this.thread = thread;
        this.userFollowed = userFollowed;
    }

    public void run() {
        if(userFollowed) {
            thread.activity.loadComments(true);
        }
    }
}
