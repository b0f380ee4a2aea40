/*
 * Passes clicks on the profile's action button to the activity's performProfileAction.
 */
package com.taldetor.android.api.activity;

import android.view.View;

class ProfileActionClickListener implements View.OnClickListener {
    final UserPublicProfileActivity activity;

ProfileActionClickListener(UserPublicProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.performProfileAction();
    }
}
