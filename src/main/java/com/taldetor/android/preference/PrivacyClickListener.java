/*
 * Privacy entry handler that delegates to IntentHelper.openPrivacyPage with the settings activity
 * as context, and returns false so the click stays unconsumed.
 */
package com.taldetor.android.preference;

import android.preference.Preference;

import garteto.social.IntentHelper;

class PrivacyClickListener implements Preference.OnPreferenceClickListener {

    final PreferencesActivity activity;

    PrivacyClickListener(PreferencesActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference pref) {
        IntentHelper.openPrivacyPage(activity);
        return false;
    }
}
