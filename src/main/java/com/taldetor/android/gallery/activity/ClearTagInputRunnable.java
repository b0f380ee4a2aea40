/*
 * Runnable that refreshes the item tag grid and then empties the add-tag text box.
 */
package com.taldetor.android.gallery.activity;

import com.taldetor.android.photo.R;

import android.widget.EditText;

class ClearTagInputRunnable implements Runnable {
    final GalleryItemTagActivity owner;

    ClearTagInputRunnable(GalleryItemTagActivity galleryitemtagactivity) {
        owner = galleryitemtagactivity;
    }

    public void run() {
        // itemTagsHelper must already be set; AdapterResetRunnable sets it only when tags is
        // non-null.
        owner.itemTagsHelper.notifyDataSetChanged();
        ((EditText) owner.findViewById(R.id.addTagEditText)).setText("");
    }
}
