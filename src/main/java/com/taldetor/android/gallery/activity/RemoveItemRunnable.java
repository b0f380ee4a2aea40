/*
 * Runnable that removes the popular tag at a given position, refreshes that list's adapter, and
 * scrolls the list back to its first row.
 */
package com.taldetor.android.gallery.activity;

import android.widget.ListView;

class RemoveItemRunnable implements Runnable {
	final TagListClickListener listener;
    private final int position;
    private final ListView listView;

    RemoveItemRunnable(TagListClickListener taglistener, int i, ListView listview) {
        listener = taglistener;
        position = i;
        listView = listview;
    }

    public void run() {
        listener.adapter.owner.popularTagList.remove(position);
        // The adapter must be notified, or the list keeps showing the removed row.
        listener.adapter.owner.locationHelper.notifyDataSetChanged();
        listView.setSelection(0);
    }
}
