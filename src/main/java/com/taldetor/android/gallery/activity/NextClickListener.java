/*
 * Moves the thumbnail gallery selection one step forward with animation, and does nothing at the
 * last item.
 */
package com.taldetor.android.gallery.activity;

import android.view.View;

class NextClickListener implements View.OnClickListener {
    final GalleryView owner;

    NextClickListener(GalleryView galleryview) {
        owner = galleryview;
    }

    public void onClick(View view) {
        // With 5 items and selection 4, the test 4+1<5 is false, so the selection stays.
        if (owner.thumbnailGallery.getSelectedItemPosition() + 1 < owner.items.size())
            owner.thumbnailGallery.setSelection(owner.thumbnailGallery.getSelectedItemPosition() + 1, true);
    }
}
