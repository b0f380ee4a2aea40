package com.taldetor.android.gallery.activity;

import android.os.Handler;

class HandlerPostRunnable2 implements Runnable {
    final GalleryItemTagActivity owner;

    HandlerPostRunnable2(GalleryItemTagActivity galleryitemtagactivity) {
        owner = galleryitemtagactivity;
    }

    /**
     * new Handler() binds to the running thread's Looper, so this must run on a Looper thread.
     */
    public void run() {
        garteto.util.DialogHelper.show(owner, new Handler());
    }
}
