/*
 * Handles a click on the likes checkbox by committing its new state to enable_like_notifications
 * and then updating the master "all" checkbox. Turning likes on checks the master only when
 * comments, publish and follow are already checked. Turning likes off unchecks the master in every
 * case.
 */
package com.taldetor.android.preference;

import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;

class LikesNotificationListener implements OnPreferenceClickListener {	

	final SharePreferencesActivity activity;
	
	LikesNotificationListener(SharePreferencesActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onPreferenceClick(Preference preference) {
		CheckBoxPreference likes = (CheckBoxPreference) activity.findPreference("notifications_enable_likes");
		if(likes.isChecked()){
			activity.prefs.edit().putBoolean("enable_like_notifications", true).commit();
			CheckBoxPreference comments = (CheckBoxPreference) activity.findPreference("notifications_enable_comments");
			CheckBoxPreference published = (CheckBoxPreference) activity.findPreference("notifications_enable_publishs");
			CheckBoxPreference followes = (CheckBoxPreference) activity.findPreference("notifications_enable_followes");
			
			// The master is checked here only when every type is on; if any of the other three is
			// off, the master is left as it was, which is unchecked after any earlier type was
			// cleared.
			if(comments.isChecked() && published.isChecked() && followes.isChecked()){
				CheckBoxPreference all = (CheckBoxPreference) activity.findPreference("notifications_enable_all");
				all.setChecked(true);
			}
		}else{
			activity.prefs.edit().putBoolean("enable_like_notifications", false).commit();
			CheckBoxPreference all = (CheckBoxPreference) activity.findPreference("notifications_enable_all");
			all.setChecked(false);
		}
		return false;
	}

}
