package com.taldetor.android.gallery.activity;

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
        // 8 is View.GONE. This hides the header that the tag reload shows again.
        thread.galleryView.findViewById(2131428178).setVisibility(8);
        thread.galleryView.webView.loadUrl("file:///android_asset/items_my_network.html");
        thread.galleryView.itemAdapter.notifyDataSetChanged();
    }
}
