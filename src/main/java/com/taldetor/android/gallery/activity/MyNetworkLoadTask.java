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
        thread.view.findViewById(2131428178).setVisibility(8);
        thread.view.webView.loadUrl("file:///android_asset/items_my_network.html");
        thread.view.itemAdapter.notifyDataSetChanged();
    }
}
