/*
 * List click handler that removes the tag found at the clicked position in the owner's tags list.
 * That list must be in the same order as the rows for the right tag to be removed.
 */
package com.taldetor.android.gallery.activity;

import android.view.View;
import android.widget.AdapterView;

class TagItemClickListener implements AdapterView.OnItemClickListener {
    final AdapterResetRunnable adapter;

    TagItemClickListener(AdapterResetRunnable adapterResetRunnable) {
        adapter = adapterResetRunnable;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int pos, long id) {
        adapter.owner.removeTag((String) adapter.owner.tags.get(pos));
    }
}
