/*
 * On click, calls IntentHelper.openTermsPage with the hosting PreferencesActivity as context and
 * leaves the click unconsumed.
 */
package com.taldetor.android.preference;

import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;

import garteto.social.IntentHelper;

class LaunchClickListener implements OnPreferenceClickListener {
	final PreferencesActivity activity;

	LaunchClickListener(PreferencesActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		IntentHelper.openTermsPage(activity);
		return false;
	}

}
