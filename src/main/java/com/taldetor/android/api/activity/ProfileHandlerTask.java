/*
 * Shows the profile settings network error dialog; new Handler() needs a Looper on the running
 * thread, such as the UI thread.
 */
package com.taldetor.android.api.activity;

import android.os.Handler;

import garteto.util.DialogHelper;

class ProfileHandlerTask implements Runnable {
    final ProfileSettingsActivity activity;

     ProfileHandlerTask(ProfileSettingsActivity profileSettingsActivity) {
		this.activity=profileSettingsActivity;
    }

    @Override
    public void run() {
        DialogHelper.showNetworkErrorDialog(this.activity.context, new Handler());
    }
}
