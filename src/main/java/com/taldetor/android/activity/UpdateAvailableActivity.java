/*
 * Reuses the shared info dialog layout with update texts; prefs may be null, and each use of it
 * falls back to the app's own values.
 */
package com.taldetor.android.activity;

import com.taldetor.android.photo.R;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import garteto.account.Session;
import garteto.model2.Preferences;

/**
 * Tells that a newer version is out (the session's preferences: title, package name, forced
 * update). Update opens the market page; "later" closes, and when the update is not forced it
 * also turns the update notices off ("user_pref_update_is_on" in the "taldetor" preferences).
 */
public class UpdateAvailableActivity extends Activity implements View.OnClickListener {

	private Preferences prefs;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.si_common_info_dialog);
		// May be null; onCreate and onClick both check it before each use.
		prefs = Session.getInstance().getPreferences();

		((TextView) findViewById(R.id.info_dialog_title_id)).setText(R.string.update_available_title);
		// A non-empty title from the preferences wins; otherwise the stock update message is
		// shown.
		String text = (prefs != null && prefs.getTitle() != null && prefs.getTitle().length() > 0) ? prefs.getTitle()
				: getString(R.string.update_available_message);
		((TextView) findViewById(R.id.info_dialog_body_text_id)).setText(text);
		findViewById(R.id.info_dialog_desc_id).setVisibility(View.GONE);
		((TextView) findViewById(R.id.info_dialog_left_button_id)).setText(R.string.update_available_update);
		((TextView) findViewById(R.id.info_dialog_right_button_id)).setText(R.string.update_available_later);
		findViewById(R.id.info_dialog_left_button_id).setOnClickListener(this);
		findViewById(R.id.info_dialog_right_button_id).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.info_dialog_left_button_id) {
			// Without a package name from the preferences, the market page of this app's own
			// package opens.
			String pkg = (prefs != null && prefs.getPackageName() != null) ? prefs.getPackageName() : getPackageName();
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
		} else if (prefs == null || !prefs.isForceUpdate()) {
			// Reached on "later" when the update is not forced or there are no preferences; commit
			// writes the flag synchronously.
			SharedPreferences sp = getSharedPreferences("taldetor", MODE_PRIVATE);
			sp.edit().putBoolean("user_pref_update_is_on", false).commit();
		}
		// Both buttons close the dialog; a forced update only skips turning the notices off and
		// does not keep the screen open.
		finish();
	}
}
