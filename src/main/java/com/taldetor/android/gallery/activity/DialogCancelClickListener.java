/*
 * Dialog button handler that just cancels its dialog, whichever button id is passed, and changes
 * no state on the activity.
 */
package com.taldetor.android.gallery.activity;

import android.content.DialogInterface;

class DialogCancelClickListener implements DialogInterface.OnClickListener {
    final GalleryItemActivity activity;

    DialogCancelClickListener(GalleryItemActivity galleryItemActivity) {
        activity = galleryItemActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
