/*
 * Opens the app's camera screen from the public profile, marked as opened from another screen, and
 * waits for its result under request code 115.
 */
package com.taldetor.android.api.activity;

import android.content.Intent;
import android.view.View;

class OpenCameraClickListener implements View.OnClickListener {
    final UserPublicProfileActivity activity;

OpenCameraClickListener(UserPublicProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClassName(activity.getPackageName(), "com.taldetor.picsin.camera.CameraMainActivity");
        intent.putExtra("from.where.opened", "from.other.app");
        // SINGLE_TOP with CLEAR_TOP reuses a camera activity already on the task's stack and
        // removes the activities above it instead of creating a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivityForResult(intent, 115);
    }
}
