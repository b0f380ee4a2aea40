/*
 * Starts the find-friends screen from a public profile, reusing the profile activity's shared
 * intent field.
 */
package com.taldetor.android.api.activity;

import android.view.View;

class FindFriendsClickListener implements View.OnClickListener {
    final UserPublicProfileActivity activity;

     FindFriendsClickListener(UserPublicProfileActivity userPublicProfileActivity) {
		this.activity=userPublicProfileActivity;
    }

    @Override
    public void onClick(View view) {
        // The retargeting stays on the shared field; the item click listeners set their own class
        // before reusing it.
        this.activity.intent.setClass(this.activity, FindFriendsActivity.class);
        this.activity.startActivity(this.activity.intent);
    }
}
