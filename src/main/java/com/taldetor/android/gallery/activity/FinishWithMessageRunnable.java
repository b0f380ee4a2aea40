/*
 * Runnable that dismisses the activity's progress dialog, shows a fixed toast and finishes the
 * activity. The dialog is dismissed first so it is not left attached to a finishing activity.
 */
package com.taldetor.android.gallery.activity;

import garteto.util.ToastUtils;
import garteto.util.UpdateDialogs;

class FinishWithMessageRunnable implements Runnable {
    final GalleryItemActivity activity;

    FinishWithMessageRunnable(GalleryItemActivity galleryItemActivity) {
        activity = galleryItemActivity;
    }

    @Override
    public void run() {
        UpdateDialogs.dismiss(activity, activity.progressDialog);
        ToastUtils.show(activity, 2131230731);
        activity.finish();
    }
}
