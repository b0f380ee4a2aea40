/*
 * Closes the password change screen when its close control is clicked.
 */
package com.taldetor.android.api.activity;

import android.view.View;

import garteto.navigation.NavigationUtils;

class PasswordChangeCloseListener implements View.OnClickListener {
    final UserPasswordChangeActivity activity;

     PasswordChangeCloseListener(UserPasswordChangeActivity userPasswordChangeActivity) {
		this.activity=userPasswordChangeActivity;
    }

    @Override
    public void onClick(View view) {
        // Lets NavigationUtils prepare the exit, with null as its second argument, before the
        // activity finishes.
        NavigationUtils.prepareFinish(this.activity, null);
        this.activity.finish();
    }
}
