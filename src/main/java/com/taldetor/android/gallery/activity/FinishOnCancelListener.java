/*
 * Cancel listener that finishes the gallery item activity when its dialog is cancelled, so backing
 * out of the dialog also leaves the screen.
 */
package com.taldetor.android.gallery.activity;

import android.content.DialogInterface;

class FinishOnCancelListener implements DialogInterface.OnCancelListener {
    final GalleryItemActivity activity;

    FinishOnCancelListener(GalleryItemActivity galleryItemActivity) {
        activity = galleryItemActivity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
