package com.taldetor.android.api.activity;

import android.content.Intent;

/**
 * Resolves the picked image path off the UI thread, then opens the crop screen with request code
 * 2.
 */
class CropImageThread extends Thread {
    final UserAvatarUploadActivity activity;
    private final Intent intent;

CropImageThread(UserAvatarUploadActivity activity, Intent paramIntent) {
        this.activity = activity;
        this.intent = paramIntent;
    }

    @Override
    public void run() {
        activity.imagePath = garteto.util.BitmapUtils.getImagePath(activity.context, this.intent);
        activity.onImageSelected(activity.imagePath);
        Intent localIntent = new Intent();
        localIntent.addCategory("android.intent.category.DEFAULT");
        // Newer API levels get CropImageVer3; older ones get CropImage.
        if (garteto.util.VersionUtils.isNewApi()) {
            localIntent.setClassName(activity.getPackageName(), "com.taldetor.android.photo.crop.CropImageVer3");
        } else {
            localIntent.setClassName(activity.getPackageName(), "com.taldetor.android.photo.crop.CropImage");
        }
        // The path and rotation passed to the crop screen come from AppSettings.
        localIntent.putExtra("imagePath", com.taldetor.android.AppSettings.getInstance().getImagePath());
        localIntent.putExtra("noFaceDetection", false);
        localIntent.putExtra("degree", com.taldetor.android.AppSettings.getInstance().getDegree());
        localIntent.putExtra("scale", true);
        // Asks for a 1024 x 1024 result, with scaling on.
        localIntent.putExtra("width", 1024);
        localIntent.putExtra("height", 1024);
        activity.startActivityForResult(localIntent, 2);
    }
}
