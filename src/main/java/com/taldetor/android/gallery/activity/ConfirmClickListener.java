/*
 * Click listener that passes every click to the tag activity's addTagFromInput, whichever view was
 * clicked.
 */
package com.taldetor.android.gallery.activity;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final GalleryItemTagActivity owner;

    ConfirmClickListener(GalleryItemTagActivity galleryitemtagactivity) {
        owner = galleryitemtagactivity;
    }

    public void onClick(View view) {
        owner.addTagFromInput();
    }
}
