/*
 * Runnable that tells a FeedAdapter its data changed so bound views redraw; post it to the UI
 * thread, where adapter notifications belong.
 */
package com.taldetor.android.photo.shop;

import garteto.imageloader.FeedAdapter;

class ShopAdapterRefresher implements Runnable{
    final ItemProgressTask task;
    private final FeedAdapter adapter;

    ShopAdapterRefresher(ItemProgressTask task, FeedAdapter adapter) {
        this.task = task;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.notifyDataSetChanged();
    }
}
