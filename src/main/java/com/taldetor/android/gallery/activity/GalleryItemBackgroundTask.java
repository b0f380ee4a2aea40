/*
 * Runnable that puts a loaded bitmap behind the edit activity's photo view, then shows the photo
 * and its submit button. It changes views, so it has to run on the UI thread.
 */
package com.taldetor.android.gallery.activity;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

class GalleryItemBackgroundTask implements Runnable {
        final GalleryItemEditActivity activity;
        private final BitmapDrawable drawable;

        GalleryItemBackgroundTask(GalleryItemEditActivity activity, BitmapDrawable drawable) {
            this.activity = activity;
            this.drawable = drawable;
        }

        public void run() {
            activity.photoView.setBackgroundDrawable(drawable);
            activity.photoView.setVisibility(View.VISIBLE);
            // The submit button is revealed here, together with the photo.
            activity.submitButton.setVisibility(View.VISIBLE);
        }
    }
