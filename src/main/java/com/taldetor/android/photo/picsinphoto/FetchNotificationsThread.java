/*
 * Background thread that gathers new activity ids for StartActivity. It builds a comma-separated
 * filter of followed user ids from the cached "si_followings" file, or starts a following reload
 * when that file is missing or empty. It then asks ItemApi for activities newer than the stored
 * last_notification_id, saves newer item ids to preferences and appends matching activity ids to
 * the "si_activities" file. It calls refreshFacebookActivities on both the normal and the
 * exception path.
 */
package com.taldetor.android.photo.picsinphoto;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

import com.taldetor.android.AppLog;
import garteto.account.FollowingLoader;
import garteto.account.Session;
import garteto.model.Activity2;
import garteto.fault.ErrorCodeException;
import garteto.util.ResManager;
import garteto.api.ItemApi;

class FetchNotificationsThread extends Thread {
	final StartActivity activity;
	
	FetchNotificationsThread(final StartActivity p1) {
		super();
		this.activity = p1;
	}
	
	public void run() {
		final Session session = Session.getInstance();
		String followingIds = null;

		try {
			final JSONArray data = activity.jsonStore.readJsonArrayFile(activity.context, "si_followings", null);
			if(data != null && data.length() > 0) {
				followingIds = "";
				for(int i = 0; i < data.length(); i++) {
					final JSONObject item = data.getJSONObject(i);
					if(item.has("id")) {
						followingIds += item.getInt("id") + ",";
					}
				}
				// Drops the trailing comma; for example, ids 5 and 9 build "5,9," and become
				// "5,9".
				followingIds = followingIds.substring(0, followingIds.length() - 1);
			} else {
				// In this branch followingIds stays null, so the query below is sent without a
				// following list while the loader refreshes.
				new FollowingLoader(new NoOpRequestListener(this)).reload();
			}

			final SharedPreferences prefs = activity.getSharedPreferences("sinPref_"+activity.getString(ResManager.getStringId(activity, "app_name_short")), Context.MODE_PRIVATE);
			int lastNotificationId = prefs.getInt("last_notification_id", 0);
			String itemId = null;
			// Zero means no id is stored yet, so itemId stays null and no starting id is passed.
			if(lastNotificationId > 0) itemId = String.valueOf(lastNotificationId);
			AppLog.debug(StartActivity.logTag, "last notification id *********************** "+lastNotificationId);
			final JSONArray actJson = activity.jsonStore.readJsonArrayFile(activity, "si_activities", new JSONArray());
			ArrayList<Activity2> activities = new ArrayList<Activity2>();
			// On an ErrorCodeException the list stays empty, so nothing is written and only the
			// refresh below runs.
			try {
				activities = ItemApi.getActivities(String.valueOf(session.getCurrentUser().getId()), null, followingIds, itemId);
			} catch(final ErrorCodeException e) {
				e.printStackTrace();
			}
			if(activities.size() > 0) {
				Collections.sort(activities, new FollowComparator(this));
				for(final Activity2 a : activities) {
					// lastNotificationId is read once before the loop, so every activity newer
					// than that starting value is recorded, and the stored id ends as the last
					// such item id in the sorted order.
					if(lastNotificationId < a.getItemId()) {
						prefs.edit().putInt("last_notification_id", a.getItemId()).commit();
						AppLog.debug(StartActivity.logTag, "lastfb  notification id before put *********************** "+prefs.getInt("last_notification_id", 0));
						// Only activities whose getCreatedAt value differs from the current user's
						// id have their id appended.
						if(a.getCreatedAt() != session.getCurrentUser().getId().intValue()) {
							actJson.put(a.getId());
						}

						if(AppLog.debugLogEnabled) AppLog.debug(StartActivity.logTag, " fetchPicsInNotifications() - ", a.getId().toString());
					}
				}
				// actJson was loaded from this same file (with an empty array as the default), so
				// the rewrite keeps the old ids and adds the new ones.
				activity.jsonStore.writeJsonArrayFile(activity, "si_activities", actJson);
			}
			activity.refreshFacebookActivities();
		} catch(final Exception e) {
			e.printStackTrace();
			// Refreshing here as well means the activity still updates when reading, fetching or
			// writing fails.
			activity.refreshFacebookActivities();
		}
	}
}
