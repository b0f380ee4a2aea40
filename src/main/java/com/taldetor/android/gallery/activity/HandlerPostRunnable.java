/*
 * Runnable that shows DialogHelper's dialog for the gallery item activity. It creates a Handler on
 * the thread that runs it, so that thread must have a Looper.
 */
package com.taldetor.android.gallery.activity;

import android.os.Handler;

import garteto.util.DialogHelper;

class HandlerPostRunnable implements Runnable {
    final GalleryItemActivity activity;

    HandlerPostRunnable(GalleryItemActivity galleryItemActivity) {
        activity = galleryItemActivity;
    }

    @Override
    public void run() {
        DialogHelper.show(activity, new Handler());
    }
}
