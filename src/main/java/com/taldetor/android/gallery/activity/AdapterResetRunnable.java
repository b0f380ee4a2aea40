/*
 * Rebuilds both lists of the tag activity. The item tag grid is rebuilt only when tags is
 * non-null, the popular tag list on every run, and each gets a fresh adapter and click listener.
 */
package com.taldetor.android.gallery.activity;

import com.taldetor.android.photo.R;

import android.view.View;
import android.widget.ListView;

class AdapterResetRunnable implements Runnable {
    final GalleryItemTagActivity owner;

    AdapterResetRunnable(GalleryItemTagActivity galleryitemtagactivity) {
        owner = galleryitemtagactivity;
    }

    public void run() {
        if (owner.tags != null) {
            owner.gridView.setAdapter(null);
            owner.itemTagsHelper = new GalleryItemTagAdapter(owner);
            owner.gridView.setAdapter(owner.itemTagsHelper);
            
            owner.gridView.setOnItemClickListener(new TagItemClickListener(this));
            owner.gridView.setVisibility(View.VISIBLE);
        }
        final android.widget.ListView tagList = (ListView) owner.findViewById(R.id.popular_tags_list);
        // locationHelper is replaced on every run, so anything holding the previous adapter no
        // longer drives this list.
        owner.locationHelper = new PopularTagAdapter(owner);
        tagList.setAdapter(null);
        tagList.setAdapter(owner.locationHelper);
        tagList.setSelection(0);
        tagList.setScrollBarStyle(2);
        
        // The listener gets this runnable, through which it reaches owner, and the list view it
        // acts on.
        tagList.setOnItemClickListener(new TagListClickListener(this, tagList));
    }
}
