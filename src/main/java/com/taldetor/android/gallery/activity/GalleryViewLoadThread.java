/*
 * Background thread that resets GalleryView's visible range to 0..0, clears isRefreshing, picks
 * the default page and trims the file cache. It then posts MyNetworkLoadTask, which holds this
 * thread, to the UI thread.
 */
package com.taldetor.android.gallery.activity;

import garteto.account.Session;
import garteto.util.FileCache;

class GalleryViewLoadThread extends Thread {
    final GalleryView galleryView;

    GalleryViewLoadThread(GalleryView galleryView) {
        this.galleryView = galleryView;
    }

    @Override
    public void run() {
        this.galleryView.firstVisible = 0;
        this.galleryView.lastVisible = 0;
        // defaultPage is null when no user is set or when the user is the signed-in session user.
        // It is "1" when viewing someone else's gallery.
        this.galleryView.defaultPage = (this.galleryView.user == null || Session.getInstance().getCurrentUser().getId().equals(this.galleryView.user.getId())) ? null : "1";
        this.galleryView.isRefreshing = false;
        FileCache.trim(this.galleryView.getContext(), 10L);
        this.galleryView.hostActivity.runOnUiThread(new MyNetworkLoadTask(this));
    }
}
