/*
 * UI-thread runnable that reloads the tag-list page from the app's assets, sets the backgrounds of
 * two views by fixed resource ids and notifies the adapter that its data changed. It reaches the
 * activity through the load thread's listener.
 */
package com.taldetor.android.gallery.activity;

class RefreshViewsRunnable implements Runnable {
    final AlbumRatesLoadThread host;

    RefreshViewsRunnable(AlbumRatesLoadThread albumRatesLoadThread) {
        host = albumRatesLoadThread;
    }

    @Override
    public void run() {
        host.listener.activity.webView.loadUrl("file:///android_asset/items_by_tag.html");
        host.listener.activity.findViewById(2131427927).setBackgroundResource(2131165193);
        host.listener.activity.findViewById(2131428165).setBackgroundResource(2130838379);
        host.listener.activity.adapter.notifyDataSetChanged();
    }
}
