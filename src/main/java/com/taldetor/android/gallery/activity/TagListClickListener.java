/*
 * Click handler for a list of popular tags. It copies the clicked tag into the owner's tagInput,
 * adds it through addTagFromInput, and then hands the row position to RemoveItemRunnable.
 */
package com.taldetor.android.gallery.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class TagListClickListener implements AdapterView.OnItemClickListener {
    final AdapterResetRunnable adapter;
    private final ListView listView;

    TagListClickListener(AdapterResetRunnable adapterResetRunnable, ListView listView) {
        adapter = adapterResetRunnable;
        this.listView = listView;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int pos, long id) {
        adapter.owner.tagInput = (String) adapter.owner.popularTagList.get(pos);
        adapter.owner.addTagFromInput();
        // The removal is posted to the UI thread with the clicked position and the list view given
        // at construction.
        adapter.owner.runOnUiThread(new RemoveItemRunnable(this, pos, listView));
    }
}
