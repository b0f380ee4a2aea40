/*
 * Dialog button handler that cancels the dialog and clears the activity's pending comment, which
 * is the value ConfirmDialogListener passes to deleteComment.
 */
package com.taldetor.android.gallery.activity;

import android.content.DialogInterface;

class ClearPendingDialogListener implements DialogInterface.OnClickListener {
    final GalleryItemActivity activity;

    ClearPendingDialogListener(GalleryItemActivity galleryItemActivity) {
        activity = galleryItemActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
        activity.pendingComment = null;
    }
}
