/*
 * Builds the tracking query for the tapped app and hands its package, name, message and uid to
 * NetworkUtils.installApp.
 */
package com.taldetor.android.activity;

import com.taldetor.android.photo.R;

import android.view.View;
import android.widget.AdapterView;

import garteto.util.NetworkUtils;

import org.json.JSONObject;

/**
 * A tapped row of the "more apps" list offers to install that app from the market.
 */
class OtherGameClickListener implements AdapterView.OnItemClickListener {

	final OtherGamesActivity activity;

	OtherGameClickListener(OtherGamesActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position indexes activity.apps, which holds the apps in the same order as the list rows.
		JSONObject app = activity.apps.get(position);
		String appType = activity.getString(R.string.picsin_photo_app_type);
		// A missing app_uid makes optString return "", so the to value is left empty instead of
		// failing.
		String params = "from=" + appType + "_" + activity.getString(R.string.gcm_sender_id) + "&to="
				+ app.optString("app_uid") + "&campaign=other_games&action=1";
		NetworkUtils.installApp(activity, app.optString("package"), app.optString("app_name"),
				app.optString("message"), params, appType, app.optString("app_uid"));
	}
}
