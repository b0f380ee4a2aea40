package com.taldetor.android.api.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the profile behind the tapped search result and logs a "search_open_profile" analytics
 * event.
 */
class UserSearchItemClickListener implements AdapterView.OnItemClickListener {
    final FindFriendsActivity activity;

UserSearchItemClickListener(FindFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {
        // The row position indexes the activity's adapter directly, so the list view must be
        // showing that same adapter.
        activity.openProfile(activity.adapter.getItem(position));
        garteto.util.Analytics.getInstance(activity.context).trackEvent("viral", "search_open_profile", "friends", 1);
    }
}
