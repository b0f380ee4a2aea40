/*
 * Dialog button handler that makes the gallery item activity refresh its item on every click,
 * whichever button id is passed.
 */
package com.taldetor.android.gallery.activity;

import android.content.DialogInterface;

class ActionDialogListener implements DialogInterface.OnClickListener {
    final GalleryItemActivity activity;

    ActionDialogListener(GalleryItemActivity galleryItemActivity) {
        activity = galleryItemActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        activity.refreshItem();
    }
}
