/*
 * Keeps the four per-type notification checkboxes and their stored flags in step with the master
 * "all" checkbox. A click on the master reads its new state and copies it to the likes, comments,
 * publish and follow checkboxes. It then writes that same value under four separate keys in the
 * activity's prefs. The per-type listeners work the other way, setting or clearing the master when
 * one type changes.
 */
package com.taldetor.android.preference;

import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;

class AllNotificationsListener implements OnPreferenceClickListener{
	
	/**
	 * The settings screen whose preferences are looked up by key and whose prefs field receives
	 * the flags.
	 */
	final SharePreferencesActivity activity;
	
	AllNotificationsListener(SharePreferencesActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onPreferenceClick(Preference preference) {
		CheckBoxPreference all = (CheckBoxPreference) activity.findPreference("notifications_enable_all");
		// Android toggles a checkbox before calling its click listener, so isChecked here is the
		// value the user just chose.
		if(all.isChecked()){
			CheckBoxPreference likes = (CheckBoxPreference) activity.findPreference("notifications_enable_likes");
			likes.setChecked(true);
			CheckBoxPreference comments = (CheckBoxPreference) activity.findPreference("notifications_enable_comments");
			comments.setChecked(true);
			CheckBoxPreference published = (CheckBoxPreference) activity.findPreference("notifications_enable_publishs");
			published.setChecked(true);
			CheckBoxPreference followes = (CheckBoxPreference) activity.findPreference("notifications_enable_followes");
			followes.setChecked(true);
			
			// one editor, so all values are committed together
			activity.prefs.edit()
					.putBoolean("enable_like_notifications", true)
					.putBoolean("enable_comments_notifications", true)
					.putBoolean("enable_publish_notifications", true)
					.putBoolean("enable_follow_notifications", true)
					.commit();
		}else{
			CheckBoxPreference likes = (CheckBoxPreference) activity.findPreference("notifications_enable_likes");
			likes.setChecked(false);
			CheckBoxPreference comments = (CheckBoxPreference) activity.findPreference("notifications_enable_comments");
			comments.setChecked(false);
			CheckBoxPreference published = (CheckBoxPreference) activity.findPreference("notifications_enable_publishs");
			published.setChecked(false);
			CheckBoxPreference followes = (CheckBoxPreference) activity.findPreference("notifications_enable_followes");
			followes.setChecked(false);
			
			activity.prefs.edit()
					.putBoolean("enable_like_notifications", false)
					.putBoolean("enable_comments_notifications", false)
					.putBoolean("enable_publish_notifications", false)
					.putBoolean("enable_follow_notifications", false)
					.commit();
		}
		// Returning false leaves the click unconsumed, so any further default handling of the
		// preference still runs.
		return false;
	}

}
