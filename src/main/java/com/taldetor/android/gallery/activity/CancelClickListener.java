/*
 * Click listener that closes the tag activity with result code 0, which is
 * Activity.RESULT_CANCELED, and returns no data.
 */
package com.taldetor.android.gallery.activity;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final GalleryItemTagActivity owner;

    CancelClickListener(GalleryItemTagActivity galleryitemtagactivity) {
        owner = galleryitemtagactivity;
    }

    public void onClick(View view) {
        owner.setResult(0);
        owner.finish();
    }
}
