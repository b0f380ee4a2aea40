/*
 * Click handler that asks the gallery item activity to open a user profile, always passing null as
 * the argument.
 */
package com.taldetor.android.gallery.activity;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final GalleryItemActivity activity;

    ActionClickListener(GalleryItemActivity galleryItemActivity) {
        activity = galleryItemActivity;
    }

    @Override
    public void onClick(View v) {
        activity.openUserProfile(null);
    }
}
