/*
 * UI-thread step for the network listing: loads the bundled items_my_network.html page into the
 * gallery view's web view and refreshes its item adapter.
 */
package com.taldetor.android.gallery.activity;

import android.view.View;

class MyNetworkLoadTask implements Runnable
{
    final GalleryViewLoadThread thread;

    MyNetworkLoadTask(GalleryViewLoadThread thread)
    {
        this.thread = thread;
    }

    @Override
    public void run()
    {
        // This hides the header that the tag reload shows again.
        thread.galleryView.findViewById(2131428178).setVisibility(View.GONE);
        thread.galleryView.webView.loadUrl("file:///android_asset/items_my_network.html");
        thread.galleryView.itemAdapter.notifyDataSetChanged();
    }
}
