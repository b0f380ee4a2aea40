/*
 * Runs on a background thread after an image has been picked. It resolves the picked image's path,
 * hands it to the activity, then launches the app's own crop screen for a 1024 by 1024 result
 * under request code 2.
 */
package com.taldetor.android.api.activity;

import android.content.Intent;

class CropImageThread extends Thread {
    final UserAvatarUploadActivity activity;
    private final Intent intent;

CropImageThread(UserAvatarUploadActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void run() {
        // The resolved path is stored on the activity before onImageSelected runs, so the activity
        // can read it there and after the crop returns.
        activity.imagePath = garteto.util.BitmapUtils.getImagePath(activity.context, this.intent);
        activity.onImageSelected(activity.imagePath);
        Intent cropIntent = new Intent();
        cropIntent.addCategory("android.intent.category.DEFAULT");
        // VersionUtils.isNewApi() picks which of the two crop activity classes opens; both are
        // looked up in this app's own package.
        if (garteto.util.VersionUtils.isNewApi()) {
            cropIntent.setClassName(activity.getPackageName(), "com.taldetor.android.photo.crop.CropImageVer3");
        } else {
            cropIntent.setClassName(activity.getPackageName(), "com.taldetor.android.photo.crop.CropImage");
        }
        // The image path and rotation degree sent to the crop screen come from the AppSettings
        // singleton.
        cropIntent.putExtra("imagePath", com.taldetor.android.AppSettings.getInstance().getImagePath());
        cropIntent.putExtra("noFaceDetection", false);
        cropIntent.putExtra("degree", com.taldetor.android.AppSettings.getInstance().getDegree());
        cropIntent.putExtra("scale", true);
        cropIntent.putExtra("width", 1024);
        cropIntent.putExtra("height", 1024);
        activity.startActivityForResult(cropIntent, 2);
    }
}
