/*
 * Runnable for a GalleryViewRefreshThread. It makes a view found by id visible, reloads the
 * bundled items_by_tag.html asset into the web view and notifies the item adapter that its data
 * changed.
 */
package com.taldetor.android.gallery.activity;

import android.view.View;

class GalleryWebReloadTask implements Runnable {
    final GalleryViewRefreshThread thread;
    
    GalleryWebReloadTask(GalleryViewRefreshThread thread) {
        this.thread = thread;
    }
    
    public void run() {
        thread.view.findViewById(2131428178).setVisibility(View.VISIBLE);
        thread.view.webView.loadUrl("file:///android_asset/items_by_tag.html");
        thread.view.itemAdapter.notifyDataSetChanged();
    }
}
