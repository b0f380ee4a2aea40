/*
 * Opens the password change screen for a result from profile settings.
 */
package com.taldetor.android.api.activity;

import android.content.Intent;
import android.view.View;

class OpenPasswordChangeClickListener implements View.OnClickListener {
    final ProfileSettingsActivity activity;

     OpenPasswordChangeClickListener(ProfileSettingsActivity profileSettingsActivity) {
		this.activity=profileSettingsActivity;
    }

    @Override
    public void onClick(View view) {
        // Retargets the settings screen's launch intent, keeping its extras; code 18 marks this
        // request when the result returns.
        Intent refreshUserDataIntent = this.activity.getIntent();
        refreshUserDataIntent.setClass(this.activity.context, UserPasswordChangeActivity.class);
        this.activity.startActivityForResult(refreshUserDataIntent, 18);
    }
}
