/*
 * Handles a click on the publish checkbox by committing its new state to
 * enable_publish_notifications and then updating the master "all" checkbox. When publish is turned
 * on, the master is checked only if likes, comments and follow are on too. When publish is turned
 * off, the master is always cleared.
 */
package com.taldetor.android.preference;

import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;

class PublishNotificationListener implements OnPreferenceClickListener {

	final SharePreferencesActivity activity;
	
	PublishNotificationListener(SharePreferencesActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onPreferenceClick(Preference preference) {
		CheckBoxPreference published = (CheckBoxPreference) activity.findPreference("notifications_enable_publishs");
		if(published.isChecked()){
			activity.prefs.edit().putBoolean("enable_publish_notifications", true).commit();
			CheckBoxPreference likes = (CheckBoxPreference) activity.findPreference("notifications_enable_likes");
			CheckBoxPreference comments = (CheckBoxPreference) activity.findPreference("notifications_enable_comments");
			CheckBoxPreference followes = (CheckBoxPreference) activity.findPreference("notifications_enable_followes");
			
			// For example, with likes and comments checked but follow unchecked, the master stays
			// unchecked even though publish is now on.
			if(likes.isChecked() && comments.isChecked() && followes.isChecked()){
				CheckBoxPreference all = (CheckBoxPreference) activity.findPreference("notifications_enable_all");
				all.setChecked(true);
			}
		}else{
			activity.prefs.edit().putBoolean("enable_publish_notifications", false).commit();
			CheckBoxPreference all = (CheckBoxPreference) activity.findPreference("notifications_enable_all");
			all.setChecked(false);
		}
		return false;
	}

}
