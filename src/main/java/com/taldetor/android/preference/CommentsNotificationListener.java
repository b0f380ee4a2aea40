/*
 * Handles a click on the comments checkbox by storing its new state under
 * enable_comments_notifications and then updating the master "all" checkbox. Turning comments on
 * checks the master only when likes, publish and follow are already on. Turning comments off
 * always unchecks the master.
 */
package com.taldetor.android.preference;

import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;

class CommentsNotificationListener implements OnPreferenceClickListener {

	final SharePreferencesActivity activity;
	
	CommentsNotificationListener(SharePreferencesActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onPreferenceClick(Preference preference) {
		CheckBoxPreference comments = (CheckBoxPreference) activity.findPreference("notifications_enable_comments");
		if(comments.isChecked()){
			activity.prefs.edit().putBoolean("enable_comments_notifications", true).commit();
			CheckBoxPreference likes = (CheckBoxPreference) activity.findPreference("notifications_enable_likes");
			CheckBoxPreference published = (CheckBoxPreference) activity.findPreference("notifications_enable_publishs");
			CheckBoxPreference followes = (CheckBoxPreference) activity.findPreference("notifications_enable_followes");
			
			// For example, with likes, publish and follow checked and comments now checked, the
			// master becomes checked; setChecked does not run the master's click listener, so no
			// other flag is rewritten.
			if(likes.isChecked() && published.isChecked() && followes.isChecked()){
				CheckBoxPreference all = (CheckBoxPreference) activity.findPreference("notifications_enable_all");
				all.setChecked(true);
			}
		}else{
			activity.prefs.edit().putBoolean("enable_comments_notifications", false).commit();
			CheckBoxPreference all = (CheckBoxPreference) activity.findPreference("notifications_enable_all");
			all.setChecked(false);
		}
		return false;
	}

}
