/*
 * Each time the safe-content checkbox is clicked, copies its new state into the activity's prefs
 * under its own key, enable_safe_content_key.
 */
package com.taldetor.android.preference;

import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;

class SafeContentListener implements OnPreferenceClickListener {
	final ContentPreferencesActivity activity;

	SafeContentListener(ContentPreferencesActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		CheckBoxPreference safe = (CheckBoxPreference) activity.findPreference("enable_safe_content");
		// Read after the toggle, so a click that unchecks the box stores false.
		boolean check = safe.isChecked();
		
		activity.prefs.edit().putBoolean("enable_safe_content_key", check).commit();
		return false;
	}

}
