/*
 * On click, starts an activity by explicit class name inside this app's own package, marks it as
 * opened from another app, and waits for its result.
 */
package com.taldetor.android.gallery.activity;

import android.content.Intent;
import android.view.View;

class CameraLaunchListener implements View.OnClickListener {
    final GalleryItemActivity activity;

    CameraLaunchListener(GalleryItemActivity galleryItemActivity) {
        activity = galleryItemActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClassName(activity.getPackageName(), "com.taldetor.picsin.camera.CameraMainActivity");
        intent.putExtra("from.where.opened", "from.other.app");
        // Request code 4540 lets the activity's result handling tell this launch apart from the
        // others it starts.
        activity.startActivityForResult(intent, 4540);
    }
}
