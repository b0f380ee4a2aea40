/*
 * Runnable that shows DialogHelper's dialog over the tag activity. Its new Handler binds to the
 * Looper of whichever thread runs it.
 */
package com.taldetor.android.gallery.activity;

import android.os.Handler;

class TagNetworkErrorRunnable implements Runnable {
    final GalleryItemTagActivity owner;

    TagNetworkErrorRunnable(GalleryItemTagActivity galleryitemtagactivity) {
        owner = galleryitemtagactivity;
    }

    public void run() {
        garteto.util.DialogHelper.show(owner, new Handler());
    }
}
