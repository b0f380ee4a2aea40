/*
 * Close button for the display name editor: it lets NavigationUtils handle the close with no extra
 * data, then finishes without saving anything.
 */
package com.taldetor.android.api.activity;

import android.view.View;

class DisplayNameCloseClickListener implements View.OnClickListener {
    final UserDisplayNameEditActivity activity;

DisplayNameCloseClickListener(UserDisplayNameEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        garteto.navigation.NavigationUtils.onActivityClose(activity, null);
        activity.finish();
    }
}
