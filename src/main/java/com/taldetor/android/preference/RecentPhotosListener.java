/*
 * Each time the recent-photos checkbox is clicked, copies its new state into the activity's prefs
 * under a separate key, enable_recent_photos_key.
 */
package com.taldetor.android.preference;

import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;

class RecentPhotosListener implements OnPreferenceClickListener {
	final ContentPreferencesActivity activity;

	RecentPhotosListener(ContentPreferencesActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		CheckBoxPreference recent = (CheckBoxPreference) activity.findPreference("enable_recent_photos");
		// The checkbox has already toggled by the time the listener runs, so this is the state
		// just chosen.
		boolean check = recent.isChecked();
		
		activity.prefs.edit().putBoolean("enable_recent_photos_key", check).commit();
		return false;
	}

}
