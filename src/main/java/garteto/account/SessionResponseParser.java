/*
 * Turns session JSON, from the server or from the on-disk cache, into Session state.
 * applySessionResponse requires the user, app, app_ext, app_user, achievements and awards parts.
 * It updates each in turn, writes each to its "si_" cache file when the session is persistent,
 * then marks the session AUTHENTICATED and notifies callbacks. loadCachedSession replays the same
 * steps from those files, clearCachedSession passes null for every key, and applyAppExtResponse
 * refreshes preferences alone. Each path then checks shouldShowUpdate and may post a notification
 * pointing to the store page, or open the update activity.
 */
package garteto.account;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.text.ParseException;
import java.util.ArrayList;

import garteto.ads.AdConfig;
import garteto.model2.Achievement;
import garteto.model2.Player;
import garteto.model2.Preferences;
import garteto.model2.Score;
import garteto.model2.Settings;
import garteto.model2.User;
import garteto.util.JsonFileStore;
import garteto.util.ResManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SessionResponseParser {

	void applySessionResponse(JSONObject resJson) {
		try{
			Session session = Session.getInstance();

			JSONObject respUser = resJson.optJSONObject("user");
			JSONObject respApp = resJson.optJSONObject("app");
			JSONObject respAppExt = resJson.optJSONObject("app_ext");
			JSONObject respAppUser = resJson.optJSONObject("app_user");
			JSONArray respItems = resJson.optJSONArray("app_user_items");
			// A missing items node becomes an empty array, so saveItems still runs and replaces
			// earlier items.
			if (respItems==null){
				//Fall back to an empty array when the response has no "app_user_items" node
				respItems = new JSONArray(); 
			}
			JSONArray respAchievements = resJson.optJSONArray("achievements");
			JSONArray respAwards = resJson.optJSONArray("awards");

			JsonFileStore jfs = new JsonFileStore();
			Context context = Session.getInstance().getContext();

			//Fail when any required part of the response is missing.
			if ( (respUser==null)
					|| (respApp==null)
					|| (respAppExt==null)
					|| (respAppUser==null)
					|| (respAchievements==null)
					|| (respAwards==null)){
				// The session is marked FAILED before the throw, and nothing has been updated or
				// cached yet when any required part is missing.
				session.setState(SessionState.FAILED);
				throw new Exception("Session authentication faile while parsing response " + " ");
			}

			//Update user data and cache it
			User userInfo = session.getCurrentUser();
			// Parts are applied and cached one after another, so an exception in a later
			// constructor such as Preferences leaves the earlier parts already applied.
			userInfo.updateFromJson(respUser);
			userInfo.setLoggedIn(true);
			if (Session.getInstance().isPersistentSession()){
				jfs.writeJsonObjectFile(context, "si_user", respUser);
			}

			//Update application info and cache it
			session.getApplication().updateFromJson(respApp);
			if (Session.getInstance().isPersistentSession()){
				jfs.writeJsonObjectFile(context, "si_app", respApp);
			}

			//Update preferences info and cache it
			Preferences prefs = new Preferences(respAppExt);
			session.setPreferences(prefs);
			if (Session.getInstance().isPersistentSession()){
				jfs.writeJsonObjectFile(context, "si_app_ext", respAppExt);
			}

			//Update app_user info and cache it
			session.setConfig(new Player(respAppUser));
			if (Session.getInstance().isPersistentSession()){
				jfs.writeJsonObjectFile(context, "si_app_user", respAppUser);
			}

			//Update app_user_items info
			storeAppUserItems(respItems);

			//Update awards info and cache it
			if (respAwards!=null){
				this.storeAwards(respAwards);
			}			
			if (Session.getInstance().isPersistentSession()){
				jfs.writeJsonArrayFile(context, "si_awards", respAwards);
			}

			//Update achievements info and cache it
			if (respAchievements!=null){
				this.storeListItems(respAchievements);
			}
			if (Session.getInstance().isPersistentSession()){
				jfs.writeJsonArrayFile(context, "si_achievements", respAchievements);
			}

			//Notify the session tat this attempt to authenticate/create was successful.
			session.setState(SessionState.AUTHENTICATED);
			//Use this to notify callbacks holding for a previous notification about authentication.
			session.notifyCallbacks();

			/*****************
			 * Application Update Notice:
			 * ***************/

			if (shouldShowUpdate()){
				SharedPreferences sPrefs = context.getSharedPreferences("taldetor", 0);

				//Show a update pending notice on user's drawer
				if ( (sPrefs.getBoolean("user_pref_update_is_on", true) ) || (prefs.isForceUpdate()) || (prefs.getExtras()!=null && prefs.getExtras().has("skip_user_prefs") && prefs.getExtras().optBoolean("skip_user_prefs", true) )){
					// The notice is shown when the user preference is on (default true), when an
					// update is forced, or when extras set skip_user_prefs.
					showUpdateNotification();
				}
				//Launch the app update activity dialog.
				if ( (sPrefs.getBoolean("user_pref_update_is_on", true) || (prefs.getExtras()!=null && prefs.getExtras().has("skip_user_prefs") && prefs.getExtras().optBoolean("skip_user_prefs", true) ) ) &&
						(prefs.getLatestVersion() > sPrefs.getInt("lastUpdateDialogVersion", 0)) ||
						(prefs.isForceUpdate()) ){

					if (prefs.getExtras()==null || !prefs.getExtras().optBoolean("skip_update_dialog", false) ){
						launchUpdateActivity(Session.getInstance().getContext());
					}
					// The version is recorded even when skip_update_dialog suppressed the dialog,
					// so each version prompts at most once unless forced.
					sPrefs.edit().putInt("lastUpdateDialogVersion", prefs.getLatestVersion()).commit();
				}
			}

		}catch (Throwable e){
			// Any Throwable, including the Exception raised above, propagates unchanged without a
			// throws clause.
			throw rethrow(e);
		}
	}

	private void storeAppUserItems(JSONArray respItems){
		Session session = Session.getInstance();

		session.saveItems(respItems);

		// Ad config receives the items only for a logged-in user; both callers here mark the user
		// logged in before calling.
		if(session.getCurrentUser().isLoggedIn()) {
			AdConfig.applyItems(respItems);
		}
	}

	/**
	 * Restore the session from the cached data when all of its parts are present.
	 * @throws JSONException Parse error in the cached data.
	 */
	void loadCachedSession() throws ParseException, JSONException {
		Session session = Session.getInstance();

		JsonFileStore jfs = new JsonFileStore();
		JSONObject respUser = jfs.readJsonObjectFile(Session.getInstance().getContext(), "si_user", null);
		JSONObject respApp = jfs.readJsonObjectFile(Session.getInstance().getContext(), "si_app", null);
		JSONObject respAppExt = jfs.readJsonObjectFile(Session.getInstance().getContext(), "si_app_ext", null);
		JSONObject respAppUser = jfs.readJsonObjectFile(Session.getInstance().getContext(), "si_app_user", null);
		// Items default to an empty array, while the six other parts default to null and are
		// required.
		JSONArray respItems = jfs.readJsonArrayFile(Session.getInstance().getContext(), "si_app_user_items", new JSONArray());
		JSONArray respAchievements = jfs.readJsonArrayFile(Session.getInstance().getContext(), "si_achievements", null);
		JSONArray respAwards = jfs.readJsonArrayFile(Session.getInstance().getContext(), "si_awards", null);

		if ( (respUser==null)
				|| (respApp==null)
				|| (respAppExt==null)
				|| (respAppUser==null)
				|| (respAchievements==null)
				|| (respAwards==null)){
			// If any required part is missing from the cache, the session is left untouched and no
			// error is raised.
			return;
		}

		//Update user data
		User userInfo = session.getCurrentUser();
		userInfo.updateFromJson(respUser);
		userInfo.setLoggedIn(true);

		//Update application info
		session.getApplication().updateFromJson(respApp);

		//Update preferences info
		Preferences prefs = new Preferences(respAppExt);
		session.setPreferences(prefs);

		//Update app_user info
		session.setConfig(new Player(respAppUser));

		//Update items and awards info
		this.storeAppUserItems(respItems);
		if (respAwards!=null){
			this.storeAwards(respAwards);
		}

		//Update achievements info
		if (respAchievements!=null){
			this.storeListItems(respAchievements);
		}

		//Use this to notify callbacks holding for a previous notification about authentication.
		session.notifyCallbacks();

		//Notify the session tat this attempt to authenticate/create was successful.
		session.setState(SessionState.AUTHENTICATED);

		/*****************
		 * Application Update Notice:
		 * ***************/

		if (shouldShowUpdate()){
			SharedPreferences sPrefs = session.getContext().getSharedPreferences("taldetor", 0);

			//Show a update pending notice on user's drawer
			if ( (sPrefs.getBoolean("user_pref_update_is_on", true) ) || (prefs.isForceUpdate()) || (prefs.getExtras()!=null && prefs.getExtras().has("skip_user_prefs") && prefs.getExtras().optBoolean("skip_user_prefs", true) )){
				// Here extras can also suppress the notice itself through skip_update_notice.
				if (prefs.getExtras()==null || !prefs.getExtras().optBoolean("skip_update_notice", false) ){
					showUpdateNotification();
				}
			}
		}


	}

	void clearCachedSession(){

		JsonFileStore jfs = new JsonFileStore();

		// Passes null for every cache key, including "si_app_user_items", which
		// applySessionResponse never writes.
		jfs.writeJsonObjectFile(Session.getInstance().getContext(), "si_user", null);
		jfs.writeJsonObjectFile(Session.getInstance().getContext(), "si_app", null);
		jfs.writeJsonObjectFile(Session.getInstance().getContext(), "si_app_ext", null);
		jfs.writeJsonObjectFile(Session.getInstance().getContext(), "si_app_user", null);
		jfs.writeJsonArrayFile(Session.getInstance().getContext(), "si_app_user_items", null);
		jfs.writeJsonArrayFile(Session.getInstance().getContext(), "si_awards", null);
		jfs.writeJsonArrayFile(Session.getInstance().getContext(), "si_achievements", null);

	}

	void applyAppExtResponse(JSONObject resJson) throws JSONException{
		Session session = Session.getInstance();

		JSONObject respAppExt = resJson.optJSONObject("app_ext");

		JsonFileStore jfs = new JsonFileStore();

		// Without an app_ext node nothing changes: no preferences are set, nothing is cached and
		// no notice is shown.
		if (respAppExt!=null){
			//Update preferences info and cache it
			Preferences prefs = new Preferences(respAppExt);
			session.setPreferences(prefs);
			if (Session.getInstance().isPersistentSession()){
				jfs.writeJsonObjectFile(Session.getInstance().getContext(), "si_app_ext", respAppExt);
			}

			/*****************
			 * Application Update Notice:
			 * ***************/

			if (shouldShowUpdate()){
				SharedPreferences sPrefs = session.getContext().getSharedPreferences("taldetor", 0);

				//Show a update pending notice on user's drawer
				if ( (sPrefs.getBoolean("user_pref_update_is_on", true) ) || (prefs.isForceUpdate()) || (prefs.getExtras()!=null && prefs.getExtras().has("skip_user_prefs") && prefs.getExtras().optBoolean("skip_user_prefs", true) )){
					if (prefs.getExtras()==null || !prefs.getExtras().optBoolean("skip_update_notice", false) ){
						showUpdateNotification();
					}
				}
			}

		}
	}
	
	void storeListItems(JSONArray respAchievements) throws JSONException{
		ArrayList<Achievement> rawAchievements = new ArrayList<Achievement>();
		
		// Each element must be a JSON object; otherwise JSONException aborts before setModules,
		// leaving the session's modules as they were.
		for (int i=0; i<respAchievements.length(); i++){
			JSONObject currentAchievement = respAchievements.getJSONObject(i);
			rawAchievements.add(new Achievement(currentAchievement));
		}

		// Replaces the session modules with a fresh list rather than merging into it.
		Session.getInstance().setModules(rawAchievements);
	}
	
	

	void storeAwards(JSONArray respAwards) throws JSONException{
		Settings settings = new Settings();

		for (int i=0; i<respAwards.length(); i++){
			JSONObject currentAward = respAwards.getJSONObject(i);
			// Each award becomes a Score in a new Settings, which then replaces the session
			// settings.
			settings.addScore(new Score(currentAward));
		}

		Session.getInstance().setSettings(settings);
	}



	boolean shouldShowUpdate(){
		boolean shouldUpdate = false;
		Context context = Session.getInstance().getContext();
		Session session = Session.getInstance();
		Preferences prefs = session.getPreferences();

		PackageManager pm = context.getPackageManager();
		try {
			// Compares the app's published latest version with the installed versionCode, e.g.
			// latest 12 against installed 10 gives true.
			PackageInfo pInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			//An update is pending when it is forced or when a newer version is published
			if ((prefs.isForceUpdate()) || (prefs.getLatestVersion() > pInfo.versionCode) ){
				shouldUpdate = true;
			}
		} catch (PackageManager.NameNotFoundException e) {
			// If the package lookup fails, the error is printed and false is returned unless the
			// check already set true.
			e.printStackTrace();
		}

		return shouldUpdate;
	}

	void showUpdateNotification(){
		Context context = Session.getInstance().getContext();
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		Session session = Session.getInstance();
		Preferences prefs = session.getPreferences();

		String title = "Update " + session.getApplication().getName();
		String text = "Update Available";
		// The preferences title replaces the default text only when it is non-null and non-empty.
		if (prefs.getTitle()!=null && !"".equals(prefs.getTitle())){
			text = prefs.getTitle();
		}

		int icon = android.R.drawable.ic_dialog_info;
		// Falls back to the platform info icon when the app has no drawable named "icon".
		if (ResManager.hasRes(context, "drawable", "icon")){
			icon = ResManager.getRes(context, "drawable", "icon");
		}
		Notification n = new Notification(icon, text, System.currentTimeMillis());

		//auto-cancel and play the default sound
		n.flags |= Notification.FLAG_AUTO_CANCEL;
		n.defaults = Notification.DEFAULT_SOUND;

		Intent goMarket = new Intent(Intent.ACTION_VIEW);
		// Tapping the notification opens the store page for the package named in the preferences.
		goMarket.setData(Uri.parse("market://details?id=" + prefs.getPackageName()));

		PendingIntent pi  = PendingIntent.getActivity(context, 0, goMarket, 0);

		n.setLatestEventInfo(context, title, text, pi);
		// The icon id doubles as the notification id, so a later notice with the same icon
		// replaces the earlier one.
		nm.notify(icon, n);

	}

	private void launchUpdateActivity(Context context){
		try {
			// The activity is looked up by name at run time; if the class is absent, the stack
			// trace is printed and nothing opens.
			Class<?> c = Class.forName("com.taldetor.android.activity.UpdateAvailableActivity");
			Intent i = new Intent(context, c);
			// NEW_TASK is required when an activity is started from a context that is not an
			// Activity.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(i);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rethrows any throwable without having to declare it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The unchecked cast lets any Throwable, checked or not, escape as itself. The declared
		// RuntimeException return only allows callers to write "throw rethrow(e)"; the method
		// never returns normally.
		throw (T) thrown;
	}
}
