/*
 * Opens the notification settings screen for result with request code 116; when it returns
 * RESULT_OK, PreferencesActivity also sets RESULT_OK and finishes. Returning false leaves the
 * click unconsumed.
 */
package com.taldetor.android.preference;

import android.content.Intent;
import android.preference.Preference;

import garteto.util.Analytics;

class NotificationsClickListener implements Preference.OnPreferenceClickListener {

    final PreferencesActivity activity;

    NotificationsClickListener(PreferencesActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference pref) {
        Analytics.getInstance(activity).logEvent("pref:notifications");
        Intent intent = new Intent();
        intent.setClass(activity, SharePreferencesActivity.class);
        activity.startActivityForResult(intent, 116);

        return false;
    }
}
