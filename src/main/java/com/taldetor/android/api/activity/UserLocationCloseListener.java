/*
 * Close button for the location screen: NavigationUtils handles the close with no extra data, then
 * the screen finishes without saving.
 */
package com.taldetor.android.api.activity;

import android.view.View;

class UserLocationCloseListener implements View.OnClickListener {
    final UserLocationChangeActivity activity;

UserLocationCloseListener(UserLocationChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        garteto.navigation.NavigationUtils.onActivityClose(activity, null);
        activity.finish();
    }
}
