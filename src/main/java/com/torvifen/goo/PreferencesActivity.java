/*
 * Preference screen built from the preferences XML resource. It implements the shared-preference
 * change callback, but that callback has an empty body, so a change causes no action in this
 * class.
 */
package com.torvifen.goo;

import com.taldetor.android.photo.R;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;

public final class PreferencesActivity extends PreferenceActivity
									   implements SharedPreferences.OnSharedPreferenceChangeListener {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		addPreferencesFromResource(R.xml.preferences);
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
	}

}
