/*
 * Android service that polls the activity feed and posts at most one status-bar notification per
 * fetch. Each onStart schedules a ServiceStarter at once on a single-thread scheduler. The fetch
 * builds a following-id filter from the cached "si_followings" file and requests activities newer
 * than the stored last_notification_id. It sorts them by ascending item id and notifies for the
 * first new activity that a disabled preference does not skip. Every new activity it passes,
 * including skipped ones, advances the stored id.
 */
package com.taldetor.android.photo.picsinphoto;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import com.taldetor.android.AppLog;
import garteto.account.FollowingLoader;
import garteto.account.Session;
import garteto.model.Activity2;
import garteto.fault.ErrorCodeException;
import garteto.util.JsonFileStore;
import garteto.util.ResManager;
import garteto.api.ItemApi;

public final class PicsInService extends Service {
	
	private static final String logTag = PicsInService.class.getSimpleName() + " - ";
	
	/**
	 * With a single thread, a fetch scheduled by a later onStart waits until the running one
	 * finishes.
	 */
	private final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
	private ScheduledFuture scheduledTask = null;
	private final PicsinRemoteStub binder = new PicsinRemoteImpl(this);

	public IBinder onBind(final Intent intent) {
		// Binding succeeds only for an action equal to the interface's class name; any other
		// intent gets null.
		if(IPicsinRemoteService.class.getName().equals(intent.getAction())) {
			return binder;
		} else {
			return null;
		}
	}

	public void onCreate() {
		super.onCreate();
	}

	public void onStart(final Intent intent, final int startId) {
		super.onStart(intent, startId);
		AppLog.debug(logTag, "onStart()");
		// The fetch runs on the service's scheduler thread, off the main thread.
		scheduledTask = scheduler.schedule(new ServiceStarter(this), 0, TimeUnit.MILLISECONDS);
	}

	public void onDestroy() {
		// shutdownNow interrupts a running fetch, and the Thread.sleep in its loop then throws
		// into the generic catch.
		scheduler.shutdownNow();
		super.onDestroy();
	}

	void fetchPicsInActivities() {
		final Context context = Session.getInstance().getContext();
		final NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		final Session session = Session.getInstance();
		final SharedPreferences prefs = getSharedPreferences("sinPref_"+getString(ResManager.getStringId(context, "app_name_short")), Context.MODE_PRIVATE);
		
		try {
			final JsonFileStore jsonStore = new JsonFileStore();
			final JSONArray data = jsonStore.readJsonArrayFile(context, "si_followings", null);
			String followingIds = null;
			// An empty array gives "" rather than null, and the trim runs only when something was
			// appended; for example, ids 3 and 7 give "3,7".
			if(data != null) {
				followingIds = "";
				for(int i = 0; i < data.length(); i++) {
					final JSONObject item = data.getJSONObject(i);
					if(item.has("id")) {
						followingIds += item.getInt("id") + ",";
					}
				}
				if(followingIds.length() > 0) followingIds = followingIds.substring(0, followingIds.length() - 1);
			} else {
				// With no cached file, the fetch continues with followingIds null while the loader
				// reloads.
				final FollowingLoader fLoader = new FollowingLoader(new ServiceRequestListener(this));
				fLoader.reload();
			}
			final int lastNotificationId = prefs.getInt("last_notification_id", 0);
			String itemId = null;
			// Zero means nothing is stored, so no starting id is sent.
			if(lastNotificationId > 0) itemId = String.valueOf(lastNotificationId);
			ArrayList<Activity2> activities = ItemApi.getActivities(String.valueOf(session.getCurrentUser().getId()), null, followingIds, itemId);
			// Ascending item ids mean older activities are handled first and the stored id only
			// moves forward.
			Collections.sort(activities, new NotificationIdComparator(this));

			for(final Activity2 activity : activities) {
				Thread.sleep(200);
				// The cast binds before %, so nanoTime is truncated to int first and the result
				// lies in -99999..99999; it also serves as the PendingIntent request code.
				final int mNotificationId = (int) System.nanoTime() % 100000;
				if(AppLog.debugLogEnabled) AppLog.debug(logTag, "fetchPicsInActivities() - ", activity.getId().toString());

				// Preferences are reread on each pass, so the check sees the id committed for the
				// previous activity.
				final SharedPreferences prefs2 = getSharedPreferences("sinPref_"+getString(ResManager.getStringId(context, "app_name_short")), Context.MODE_PRIVATE);
				final int lastNotificationId2 = prefs2.getInt("last_notification_id", 0);
				// The id is saved before the type checks, so an activity skipped by a disabled
				// preference is not offered again on a later run.
				if(lastNotificationId2 < activity.getItemId()) {
					prefs2.edit().putInt("last_notification_id", activity.getItemId()).commit();
					String notification = "";
					// getUserId is compared with type words; a disabled type moves to the next
					// activity through continue.
					if("like".equalsIgnoreCase(activity.getUserId())) {
						if(prefs2.getBoolean("enable_like_notifications", true)) notification = "'" + activity.getUser().getName() + "' liked your pic!";
						else continue;
					}
					if("comment".equalsIgnoreCase(activity.getUserId())) {
						if(prefs2.getBoolean("enable_comments_notifications", true)) notification = "'" + activity.getUser().getName() + "' commented on your pic!";
						else continue;
					}
					// A type that matches none of these checks, or a publish whose getCreatedAt
					// equals the current user's id, leaves the text empty but is still notified.
					if("publish".equalsIgnoreCase(activity.getUserId()) && activity.getCreatedAt() != session.getCurrentUser().getId().intValue()) {
						if(prefs2.getBoolean("enable_publish_notifications", true)) {
							notification = "'" + activity.getUser().getName() + "' published a pic!";
						} else continue;
					}

					// Uses the app's "icon" drawable when present, otherwise the platform info
					// icon.
					final int icon = ResManager.hasRes(context, "drawable", "icon") ? ResManager.getRes(context, "drawable", "icon") : android.R.drawable.ic_dialog_info;
					final Notification mNotification = new Notification(icon, notification, System.currentTimeMillis());
					// Auto-cancel removes the notification when tapped, and the default sound
					// plays on arrival.
					mNotification.flags |= Notification.FLAG_AUTO_CANCEL;
					mNotification.defaults |= Notification.DEFAULT_SOUND;

					// Define the Notification's expanded message and Intent:
					CharSequence contentTitle = "PicsIn Notification";
					CharSequence contentText = notification;

					final Intent notificationIntent = new Intent();
					// Tapping opens StartActivity with openGallery and the activity's extra as
					// itemId; SINGLE_TOP delivers it to an instance already on top instead of
					// creating a new one.
					notificationIntent.setClassName(context, "com.taldetor.android.photo.picsinphoto.StartActivity");
					notificationIntent.putExtra("openGallery", true);
					notificationIntent.putExtra("itemId", activity.getExtra());
					notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

					// The notification id is used as the request code, so each notification keeps
					// its own PendingIntent and itemId extra.
					final PendingIntent contentIntent = PendingIntent.getActivity(context, mNotificationId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

					mNotification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);

					// Pass the Notification to the NotificationManager:
					mNotificationManager.notify(mNotificationId, mNotification);
					// Ends the loop after one notification; remaining new activities wait for the
					// next run because their ids are still above the stored one.
					break; 
				}

			}
		} catch(final ErrorCodeException e) {
			e.printStackTrace();
		} catch(final Exception e) {
			e.printStackTrace();
		}


	}
}
