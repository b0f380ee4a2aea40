/*
 * On click, logs a refresh analytics event, sets the hosting PreferencesActivity's result to
 * RESULT_OK and finishes it, so a caller that started it for a result receives RESULT_OK.
 */
package com.taldetor.android.preference;

import android.app.Activity;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;

import garteto.util.Analytics;

class PrefsRefreshClickListener implements OnPreferenceClickListener {
	final PreferencesActivity activity;

	PrefsRefreshClickListener(PreferencesActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		Analytics.getInstance(activity).trackEvent("pref:notifications-refresh");
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
		return false;
	}

}
