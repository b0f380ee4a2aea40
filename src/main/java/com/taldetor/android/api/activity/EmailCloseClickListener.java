/*
 * Close button for the email screen: NavigationUtils handles the close with no extra data, then
 * the screen finishes without signing in.
 */
package com.taldetor.android.api.activity;

import android.view.View;

class EmailCloseClickListener implements View.OnClickListener {
    final UserEmailEditActivity activity;

EmailCloseClickListener(UserEmailEditActivity editemailactivity) {
        this.activity = editemailactivity;
    }

    @Override
    public void onClick(View v) {
        garteto.navigation.NavigationUtils.onActivityClose(activity, null);
        activity.finish();
    }
}
