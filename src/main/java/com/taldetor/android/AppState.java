package com.taldetor.android;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's standing with the app's user server: whether the user joined as a fan, the user and
 * fan counts and the user id the server returned. save(Context) keeps them in the preferences.
 */
public final class AppState
{
	private static final String PREFS_NAME = "app_state";

	public static boolean isFan = false;
	public static int appUserCount = 0;
	public static int appFanUserCount = 0;
	public static int appUserId = 0;

	private AppState()
	{
	}

	public static void save(final Context context)
	{
		final SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
		editor.putBoolean("is_fan", isFan);
		editor.putInt("app_user_count", appUserCount);
		editor.putInt("app_fan_user_count", appFanUserCount);
		editor.putInt("app_user_id", appUserId);
		editor.commit();
	}
}
