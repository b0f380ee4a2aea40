/*
 * Opens the tapped list user as a public profile, passing that user through the session's userKey
 * attribute and marking the launch as coming from UserPublicProfileActivity.
 */
package com.taldetor.android.api.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import garteto.account.Session;

class UserFlagItemClickListener implements AdapterView.OnItemClickListener {
    final UserPublicProfileActivity activity;

     UserFlagItemClickListener(UserPublicProfileActivity userPublicProfileActivity) {
		this.activity=userPublicProfileActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Session.getInstance().getAttributes().put("userKey", this.activity.usersAdapter.getItem(position));
        this.activity.intent.setClass(this.activity.context, UserPublicProfileActivity.class);
        // Reorder-to-front brings an existing profile activity instance forward rather than
        // stacking a new one; the flag stays on the shared intent.
        this.activity.intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        this.activity.intent.putExtra("from", UserPublicProfileActivity.class.getName());
        this.activity.startActivity(this.activity.intent);
    }
}
