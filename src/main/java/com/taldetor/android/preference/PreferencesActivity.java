/*
 * Main settings screen: onCreate loads the preference layout and wires a click listener to each
 * entry, including the two shortcuts, the notification and content screens, refresh, the update
 * toggle, terms and privacy. It also routes sign-in for the shop: login and user-name editing are
 * started for result, and onActivityResult reacts by request code. On success it re-enters
 * openShopOrLogin, and on cancel it closes the screen.
 */
package com.taldetor.android.preference;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.taldetor.android.api.activity.LoginActivity;
import com.taldetor.android.api.activity.UserLoginNameEditActivity;
import com.taldetor.android.photo.shop.ShopActivity;

import garteto.social2.SocialIntents;
import garteto.util.Analytics;
import garteto.account.Session;

public final class PreferencesActivity extends PreferenceActivity
  implements SharedPreferences.OnSharedPreferenceChangeListener
{
  /**
   * Both listeners are built with the activity object itself, before onCreate runs, and are kept
   * in public fields.
   */
  public Preference.OnPreferenceClickListener termsListener = new LaunchClickListener(this);
  public Preference.OnPreferenceClickListener privacyListener = new PrivacyClickListener(this);

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    addPreferencesFromResource(2131034114);
    Analytics.getInstance(this).logEvent("pref:onCreate");

    findPreference("pref_create_shortcut_picsin").setOnPreferenceClickListener(new PicsinShortcutClickListener(this));
    findPreference("pref_create_shortcut_camera").setOnPreferenceClickListener(new CameraShortcutClickListener(this));
    findPreference("pref_notification_settings").setOnPreferenceClickListener(new NotificationsClickListener(this));
    findPreference("pref_notification_refresh").setOnPreferenceClickListener(new PrefsRefreshClickListener(this));
    findPreference("pref_content_settings").setOnPreferenceClickListener(new OpenContentSettingsListener(this));

    // Shares the "taldetor" file and the "user_pref_update_is_on" key with
    // UpdateSettingClickListener. A missing key counts as on.
    SharedPreferences userPrefs = getSharedPreferences("taldetor", 0);

    if (!userPrefs.getBoolean("user_pref_update_is_on", true))
      ((CheckBoxPreference)findPreference("pref_update_settings")).setChecked(false);
    else {
      ((CheckBoxPreference)findPreference("pref_update_settings")).setChecked(true);
    }
    findPreference("pref_update_settings").setOnPreferenceClickListener(new UpdateSettingClickListener(this));
    findPreference("pref_terms").setOnPreferenceClickListener(this.termsListener);
    findPreference("pref_privacy").setOnPreferenceClickListener(this.privacyListener);
  }

  /**
   * Called only from onActivityResult in this class. A logged-out user goes to login, a logged-in
   * user whose name starts with "player_" goes to name editing, and anyone else goes to the shop.
   * For example, after login for "player_42" returns OK as 112, this starts editing as 114; once
   * that returns OK, it runs again and opens the shop if the name changed.
   */
  private void openShopOrLogin()
  {
    if (Session.getInstance().getCurrentUser().isLoggedIn()) {
      // Auto-generated user names must be changed before opening the shop
      if (Session.getInstance().getCurrentUser().getUsername().startsWith("player_")) {
        startUserNameEdit();
      } else {
        Intent intent = new Intent();
        intent.setClass(this, ShopActivity.class);
        startActivity(intent);
      }
    }
    else
      startLogin();
  }

  private void startLogin()
  {
    Intent loginIntent = new Intent();
    // The login Intent carries share extras and this class's name under "from"; its result comes
    // back as request 112.
    SocialIntents.putShareExtras(loginIntent, this);
    loginIntent.setClassName(getPackageName(), LoginActivity.class.getName());
    // An existing instance is brought forward instead of stacking another.
    loginIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    loginIntent.putExtra("from", PreferencesActivity.class.getName());
    startActivityForResult(loginIntent, 112);
  }

  private void startUserNameEdit()
  {
    Intent intent = new Intent();
    SocialIntents.putShareExtras(intent, this);
    intent.setClassName(getPackageName(), UserLoginNameEditActivity.class.getName());
    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    // Name editing returns as request 114, which leads back into openShopOrLogin.
    startActivityForResult(intent, 114);
  }

  public void onSharedPreferenceChanged(SharedPreferences prefs, String key)
  {
    System.out.println("kuku");
  }

  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);

    // -1 is RESULT_OK. Codes 112 and 114 both recheck the session, while 116 (notification
    // settings) passes OK up to this screen's caller and closes.
    if (resultCode == -1) {
      switch (requestCode) {
      case 112:
        openShopOrLogin();
        break;
      case 114:
        openShopOrLogin();
        break;
      case 116:
        setResult(-1);
        finish();
        break;
      }
    }

    // 0 is RESULT_CANCELED. Cancelling login or name editing closes the whole settings screen; a
    // cancelled 116 changes nothing.
    if (resultCode == 0)
      switch (requestCode) {
      case 112:
        finish();
        break;
      case 114:
        finish();
        break;
      }
  }
}
