/*
 * Forwards a click to the settings activity as action 13, one of the request types
 * ProfileRequestListener handles.
 */
package com.taldetor.android.api.activity;

import android.view.View;

class ProfileAction13ClickListener implements View.OnClickListener {
    final ProfileSettingsActivity activity;

     ProfileAction13ClickListener(ProfileSettingsActivity profileSettingsActivity) {
		this.activity=profileSettingsActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.performAction(13);
    }
}
