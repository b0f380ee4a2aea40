/*
 * Click listener that opens a camera activity in this app's package by class name. It adds an
 * extra that marks the launch as coming from another app and starts the activity for a result.
 */
package com.taldetor.android.gallery.activity;

import android.content.Intent;
import android.view.View;

class PublicGalleryCameraClickListener implements View.OnClickListener {
    final PublicGalleryActivity activity;
    
    PublicGalleryCameraClickListener(PublicGalleryActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(View view) {
        Intent i = new Intent();
        i.setClassName(activity.getPackageName(), "com.taldetor.picsin.camera.CameraMainActivity");
        i.putExtra("from.where.opened", "from.other.app");
        // This request code is returned with the camera's result to the activity's
        // onActivityResult.
        activity.startActivityForResult(i, 0x11BC);
    }
}
