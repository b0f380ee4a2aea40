/*
 * Dialog button handler that deletes the activity's pending comment. The field is read at click
 * time, so whatever comment it holds at that moment is the one passed on.
 */
package com.taldetor.android.gallery.activity;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {
    final GalleryItemActivity activity;

    ConfirmDialogListener(GalleryItemActivity galleryItemActivity) {
        activity = galleryItemActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        activity.deleteComment(activity.pendingComment);
    }
}
