/*
 * Moves the thumbnail gallery selection one step back with animation. At position 0 the test
 * 0-1>=0 fails, so nothing moves.
 */
package com.taldetor.android.gallery.activity;

import android.view.View;

class PrevClickListener implements View.OnClickListener {
    final GalleryView owner;

    PrevClickListener(GalleryView galleryview) {
        owner = galleryview;
    }

    public void onClick(View view) {
        if (owner.thumbnailGallery.getSelectedItemPosition() - 1 >= 0)
            owner.thumbnailGallery.setSelection(owner.thumbnailGallery.getSelectedItemPosition() - 1, true);
    }
}
