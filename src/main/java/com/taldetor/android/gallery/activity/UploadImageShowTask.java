package com.taldetor.android.gallery.activity;

import android.graphics.drawable.BitmapDrawable;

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
        this.activity.imageView.setVisibility(0);
        this.activity.submitButton.setVisibility(0);
    }
}
