/*
 * Works like the refresh listener for the main settings screen but for SharePreferencesActivity:
 * it logs the same analytics event name, sets RESULT_OK and finishes the activity.
 */
package com.taldetor.android.preference;

import android.app.Activity;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;

import garteto.util.Analytics;

class SharePrefsRefreshClickListener implements OnPreferenceClickListener {
	final SharePreferencesActivity activity;

	SharePrefsRefreshClickListener(SharePreferencesActivity activity) {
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
