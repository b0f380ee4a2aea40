/*
 * Runnable that shows a fixed string resource as a toast through ToastUtils and then finishes the
 * gallery item activity.
 */
package com.taldetor.android.gallery.activity;

import garteto.util.ToastUtils;

class ErrorFinishRunnable implements Runnable {
    final GalleryItemActivity activity;

    ErrorFinishRunnable(GalleryItemActivity galleryItemActivity) {
        activity = galleryItemActivity;
    }

    @Override
    public void run() {
        ToastUtils.show(activity, 2131230731);
        activity.finish();
    }
}
