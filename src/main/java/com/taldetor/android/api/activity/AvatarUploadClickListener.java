/*
 * Opens the avatar upload screen for a result when the device has a network connection, and shows
 * a network error dialog otherwise.
 */
package com.taldetor.android.api.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import garteto.utils.CommonUtils;
import garteto.util.DialogHelper;

class AvatarUploadClickListener implements View.OnClickListener {
    final ProfileSettingsActivity activity;

     AvatarUploadClickListener(ProfileSettingsActivity profileSettingsActivity) {
		this.activity=profileSettingsActivity;
    }

    @Override
    public void onClick(View view) {
        if (CommonUtils.isNetworkAvailable(this.activity.context)) {
            // Reuses the settings screen's own launch intent, so its extras go along; code 16
            // identifies this result in the activity's result callback.
            Intent refreshUserDataIntent = this.activity.getIntent();
            refreshUserDataIntent.setClass(this.activity.context, UserAvatarUploadActivity.class);
            this.activity.startActivityForResult(refreshUserDataIntent, 16);
            return;
        }
        DialogHelper.showNetworkErrorDialog(this.activity.context, new Handler());
    }
}
