/*
 * Runnable that places a decoded bitmap behind the upload activity's image view, then makes the
 * image and the submit button visible. It touches views, so it runs on the UI thread.
 */
package com.taldetor.android.gallery.activity;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

class UploadImageShowTask implements Runnable {
    final GalleryUploadActivity activity;
    private final BitmapDrawable drawable;

    UploadImageShowTask(GalleryUploadActivity activity, BitmapDrawable bitmapDrawable) {
        this.activity = activity;
        this.drawable = bitmapDrawable;
    }

    @Override
    public void run() {
        this.activity.imageView.setBackgroundDrawable(this.drawable);
        this.activity.imageView.setVisibility(View.VISIBLE);
        // The submit button becomes visible together with the image.
        this.activity.submitButton.setVisibility(View.VISIBLE);
    }
}
