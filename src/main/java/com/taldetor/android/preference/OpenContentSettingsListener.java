/*
 * On click, logs an analytics event and then starts ContentPreferencesActivity from the hosting
 * PreferencesActivity.
 */
package com.taldetor.android.preference;

import android.content.Intent;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;

import garteto.util.Analytics;

class OpenContentSettingsListener implements OnPreferenceClickListener {

		final PreferencesActivity activity;
		
		OpenContentSettingsListener(PreferencesActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public boolean onPreferenceClick(Preference preference) {
			Analytics.getInstance(activity).trackEvent("pref:content-settings");
			// The intent names the target class explicitly, so no intent filter is used to resolve
			// it.
			Intent intent = new Intent();
			intent.setClass(activity, ContentPreferencesActivity.class);
			activity.startActivity(intent);	
			return false;
		}

	}
