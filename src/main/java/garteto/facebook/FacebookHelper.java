package garteto.facebook;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the Facebook session (token, expiry, user id) in the preferences file facebook-session.
 */
public class FacebookHelper
{
	private static final String PREFS = "facebook-session";
	private static final String TOKEN = "access_token";
	private static final String EXPIRES = "expires_in";
	private static final String USER_ID = "user_id";

	public static boolean storeSession(final FacebookSession session, final Context context)
	{
		final SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
		editor.putString(TOKEN, session.getAccessToken());
		editor.putLong(EXPIRES, session.getAccessExpires());
		editor.putString(USER_ID, session.getUserId());
		return editor.commit();
	}

	/** Loads the stored session into this one; true when it is valid. */
	public static boolean restoreSession(final FacebookSession session, final Context context)
	{
		final SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		session.setAccessToken(prefs.getString(TOKEN, null));
		session.setAccessExpires(prefs.getLong(EXPIRES, 0));
		session.setUserId(prefs.getString(USER_ID, null));
		return session.isSessionValid();
	}

	/** Keeps a still valid token stored for later screens; false when the session is not valid. */
	public static boolean extendToken(final FacebookSession session, final Context context)
	{
		return session.isSessionValid() && storeSession(session, context);
	}

	public static void clearSession(final Context context)
	{
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().commit();
	}
}
