/*
 * Notification settings screen: it loads the preference layout and copies four per-type
 * notification flags from the app's "sinPref_" shared preferences file into checkboxes. It then
 * derives an "all" checkbox and attaches a click listener to each checkbox and to the refresh
 * entry. Every flag counts as on when missing.
 */
package com.taldetor.android.preference;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

import garteto.util.Analytics;
import garteto.util.ResManager;

public final class SharePreferencesActivity extends PreferenceActivity
  implements SharedPreferences.OnSharedPreferenceChangeListener
{
  SharedPreferences prefs;

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    addPreferencesFromResource(2131034116);
    Analytics.getInstance(this).logEvent("sharedPref:onCreate");

    // Uses the same file name as the content settings screen, "sinPref_" followed by the
    // app_name_short string, opened with mode 0 (MODE_PRIVATE).
    this.prefs = getSharedPreferences("sinPref_" + getString(ResManager.getStringId(this, "app_name_short")), 0);

    // The stored keys (enable_*_notifications) differ from the checkbox keys
    // (notifications_enable_*), so on each create the checkbox state is overwritten from the file.
    if (this.prefs.getBoolean("enable_like_notifications", true))
      ((CheckBoxPreference)findPreference("notifications_enable_likes")).setChecked(true);
    else {
      ((CheckBoxPreference)findPreference("notifications_enable_likes")).setChecked(false);
    }

    if (this.prefs.getBoolean("enable_comments_notifications", true))
      ((CheckBoxPreference)findPreference("notifications_enable_comments")).setChecked(true);
    else {
      ((CheckBoxPreference)findPreference("notifications_enable_comments")).setChecked(false);
    }

    // This must come after the likes and comments boxes are set, since it reads their state;
    // publish and follow take no part. For example, likes on and comments off leaves "all"
    // unchecked, even with publish and follow on.
    if ((((CheckBoxPreference)findPreference("notifications_enable_likes")).isChecked()) && (((CheckBoxPreference)findPreference("notifications_enable_comments")).isChecked()))
      ((CheckBoxPreference)findPreference("notifications_enable_all")).setChecked(true);
    else {
      ((CheckBoxPreference)findPreference("notifications_enable_all")).setChecked(false);
    }

    if (this.prefs.getBoolean("enable_publish_notifications", true))
      ((CheckBoxPreference)findPreference("notifications_enable_publishs")).setChecked(true);
    else {
      ((CheckBoxPreference)findPreference("notifications_enable_publishs")).setChecked(false);
    }

    if (this.prefs.getBoolean("enable_follow_notifications", true))
      ((CheckBoxPreference)findPreference("notifications_enable_followes")).setChecked(true);
    else {
      ((CheckBoxPreference)findPreference("notifications_enable_followes")).setChecked(false);
    }

    ((CheckBoxPreference)findPreference("notifications_enable_all")).setOnPreferenceClickListener(new AllNotificationsListener(this));

    ((CheckBoxPreference)findPreference("notifications_enable_likes")).setOnPreferenceClickListener(new LikesNotificationListener(this));

    ((CheckBoxPreference)findPreference("notifications_enable_comments")).setOnPreferenceClickListener(new CommentsNotificationListener(this));

    ((CheckBoxPreference)findPreference("notifications_enable_publishs")).setOnPreferenceClickListener(new PublishNotificationListener(this));

    ((CheckBoxPreference)findPreference("notifications_enable_followes")).setOnPreferenceClickListener(new FollowNotificationListener(this));

    ((PreferenceScreen)findPreference("notifications_refresh")).setOnPreferenceClickListener(new SharePrefsRefreshClickListener(this));
  }

  public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
  {
    System.out.println("kuku");
  }
}
