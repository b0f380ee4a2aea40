/*
 * Switches the public profile screen to profile mode by setting profileMode to 1 and calling
 * showProfileMode.
 */
package com.taldetor.android.api.activity;

import android.view.View;

class ProfileModeClickListener implements View.OnClickListener {
    final UserPublicProfileActivity activity;

ProfileModeClickListener(UserPublicProfileActivity profilemodeclicklistener) {
        this.activity = profilemodeclicklistener;
    }

    @Override
    public void onClick(View v) {
        // The mode is set first so showProfileMode and later handlers that read profileMode see
        // the new value.
        activity.profileMode = 1;
        activity.showProfileMode();
    }
}
