/*
 * Closes profile settings when its close control is clicked.
 */
package com.taldetor.android.api.activity;

import android.view.View;

import garteto.navigation.NavigationUtils;

class ProfileSettingsCloseClickListener implements View.OnClickListener {
    final ProfileSettingsActivity activity;

     ProfileSettingsCloseClickListener(ProfileSettingsActivity profileSettingsActivity) {
		this.activity=profileSettingsActivity;
    }

    @Override
    public void onClick(View view) {
        // Lets NavigationUtils prepare the exit, with null as its second argument, before the
        // activity finishes.
        NavigationUtils.prepareFinish(this.activity, null);
        this.activity.finish();
    }
}
