/*
 * Content settings screen that loads its preference layout, then copies two flags from an
 * app-specific shared preferences file into its checkboxes and attaches a click listener to each.
 * The file name is "sinPref_" plus the short app name string, and both flags count as on when
 * missing.
 */
package com.taldetor.android.preference;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceActivity;

import garteto.util.Analytics;
import garteto.util.ResManager;

public final class ContentPreferencesActivity extends PreferenceActivity
  implements SharedPreferences.OnSharedPreferenceChangeListener
{
  SharedPreferences prefs;

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    addPreferencesFromResource(2131034112);
    Analytics.getInstance(this).logEvent("contentPref:onCreate");

    // Mode 0 is MODE_PRIVATE. The stored keys end in "_key" and so differ from the checkbox keys;
    // on every create, each checkbox is overwritten from the file.
    this.prefs = getSharedPreferences("sinPref_" + getString(ResManager.getStringId(this, "app_name_short")), 0);

    if (this.prefs.getBoolean("enable_safe_content_key", true))
      ((CheckBoxPreference)findPreference("enable_safe_content")).setChecked(true);
    else {
      ((CheckBoxPreference)findPreference("enable_safe_content")).setChecked(false);
    }

    ((CheckBoxPreference)findPreference("enable_safe_content")).setOnPreferenceClickListener(new SafeContentListener(this));

    if (this.prefs.getBoolean("enable_recent_photos_key", true))
      ((CheckBoxPreference)findPreference("enable_recent_photos")).setChecked(true);
    else {
      ((CheckBoxPreference)findPreference("enable_recent_photos")).setChecked(false);
    }

    ((CheckBoxPreference)findPreference("enable_recent_photos")).setOnPreferenceClickListener(new RecentPhotosListener(this));
  }

  public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
  {
  }
}
