/*
 * Saves the update checkbox under "user_pref_update_is_on", in the same preferences file from
 * which PreferencesActivity sets that box on create.
 */
package com.taldetor.android.preference;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

class UpdateSettingClickListener implements Preference.OnPreferenceClickListener {

    final PreferencesActivity activity;

    UpdateSettingClickListener(PreferencesActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference pref) {
        // A CheckBoxPreference toggles before its click listener runs, so this reads the new
        // state.
        boolean isChecked = ((CheckBoxPreference) activity.findPreference("pref_update_settings")).isChecked();
        activity.getSharedPreferences("taldetor", 0).edit().putBoolean("user_pref_update_is_on", isChecked).commit();
        return false;
    }
}
