/*
 * Handles a tap on a gallery category. It records a changed page index and posts a UI refresh,
 * stores the tapped album's title, shows the progress dialog, and starts ItemSelectLoadThread.
 */
package com.taldetor.android.gallery.activity;

import android.view.View;
import android.widget.AdapterView;

import garteto.model.Album;

class ItemSelectListener implements AdapterView.OnItemClickListener {
    final GalleryView owner;

    ItemSelectListener(GalleryView galleryview) {
        owner = galleryview;
    }

    public void onItemClick(AdapterView adapterview, View view, int position, long id) {
    	
        // Tapping the current position skips the refresh, but the title update and reload still
        // run.
        if (owner.pageIndex != position) {
        	owner.pageIndex = position;
    		owner.hostActivity.runOnUiThread(new ItemSelectRefreshRunnable(this));
        }

    	// The adapter's items must be Album, or this cast throws ClassCastException.
    	Album category = (Album) adapterview.getItemAtPosition(position);

        owner.selectedCategory = category.getTitle();

        garteto.util.UpdateDialogs.showDialogSafely(owner.hostActivity, owner.progressDialog);

        (new ItemSelectLoadThread(this)).start();
    }
}
