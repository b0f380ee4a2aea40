/*
 * UI-thread step after GalleryViewRecentLoadThread: shows the view with that id, loads the bundled
 * items_by_tag.html page into the web view and refreshes the item adapter.
 */
package com.taldetor.android.gallery.activity;

import android.view.View;

class GalleryViewReloadTask implements Runnable
{
    final GalleryViewRecentLoadThread thread;

    GalleryViewReloadTask(GalleryViewRecentLoadThread thread)
    {
        this.thread = thread;
    }

    @Override
    public void run()
    {
        thread.view.findViewById(2131428178).setVisibility(View.VISIBLE);
        thread.view.webView.loadUrl("file:///android_asset/items_by_tag.html");
        thread.view.itemAdapter.notifyDataSetChanged();
    }
}
