/*
 * Opens the tapped list user as a public profile, handing that user over through the session's
 * userKey attribute.
 */
package com.taldetor.android.api.activity;

import android.view.View;
import android.widget.AdapterView;

import garteto.account.Session;

class UserItemClickListener implements AdapterView.OnItemClickListener {
    final UserPublicProfileActivity activity;

     UserItemClickListener(UserPublicProfileActivity userPublicProfileActivity) {
		this.activity=userPublicProfileActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Overwrites the session's userKey user, which the followers and followings listeners also
        // read for display names. No flags are set here, but any flags already on the shared
        // intent remain.
        Session.getInstance().getAttributes().put("userKey", this.activity.usersAdapter.getItem(position));
        this.activity.intent.setClass(this.activity.context, UserPublicProfileActivity.class);
        this.activity.intent.putExtra("from", UserPublicProfileActivity.class.getName());
        this.activity.startActivity(this.activity.intent);
    }
}
