/*
 * Reads a properties asset, copies its uid and debug flag into AppLog, picks the API URL and
 * installs a new Session. The order is fixed: the session is set before anything reaches it
 * through Session.getInstance. Then the current user is loaded, the install kind is worked out
 * from saved and installed version codes, and the bootstrap data is loaded. A missing uid or
 * secret, an unreadable asset or a failed bootstrap makes init throw IllegalStateException.
 * refreshIfNeeded reloads the current user only for an authenticated session.
 */
package garteto.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.taldetor.android.AppLog;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;

import garteto.model2.App;
import garteto.net.ApiEndpoint;
import garteto.util.Hmac;
import garteto.util.Storage;

/**
 * Loads taldetor.properties from assets and builds the global Session. Init must run before any
 * code that calls Session.getInstance.
 */
public class AppConfig
{
	private final static String logTag = AppConfig.class.getSimpleName() + " - ";

	/**
	 * Set by checkAppVersion during init; until then they keep these defaults.
	 */
	public static boolean isFreshInstall = false;
	public static boolean isUpdateInstall = false;
	public static int currentVersionCode = 0;

	private Properties properties;

	{
		this.properties = new Properties();
	}

	private Hmac taldetorPrefs = new Hmac("Taldetor");
	private Storage storage = new Storage("Taldetor");

	public void init(final Context paramContext)
	{
		this.properties = new Properties();
		try (final InputStream in = paramContext.getAssets().open("taldetor.properties"))
		{
			this.properties.load(in);
		}
		catch (final IOException e)
		{
			throw new IllegalStateException(e);
		}
		final String uid = this.properties.getProperty("uid", null);
		final String secret = this.properties.getProperty("secret", null);

		if ((uid == null) || (secret == null))
		{
			throw new IllegalStateException("Acme uid or secret is not provided!");
		}

		AppLog.appUid = uid;

		// Only the exact string true turns debug logging on. A missing key defaults to false, and
		// values such as TRUE or yes also leave it off.
		final boolean debugMode = this.properties.getProperty("debugLogEnabled", "false").equals("true");
		AppLog.debugLogEnabled = debugMode;

		AppLog.info(logTag, "logDebugEnabled:", AppLog.debugLogEnabled);

		final ApiEndpoint endpoint;
		try
		{
			// the debug build talks to a separate API entry point
			String url = "https://acme.example/api/index.php";
			// The URL choice follows AppLog.debugLogEnabled as read from the properties just
			// above, so the debugLogEnabled key also picks the server.
			if (AppLog.debugLogEnabled)
			{
				url = "https://acme.example/api1/index.php";
			}

			endpoint = new ApiEndpoint(new URL(url));
		}
		catch (final MalformedURLException e)
		{
			throw new IllegalStateException(e);
		}

		final Session session = new Session(paramContext, endpoint);

		final App application = new App(uid);

		// The instance must be set here because every step below reaches the session through
		// Session.getInstance.
		Session.setInstance(session);

		Session.getInstance().setApplication(application);
		Session.getInstance().setProperties(this.properties);
		Session.getInstance().initCurrentUser();
		// Runs after initCurrentUser and before loadBootstrap, and uses the uid as the shared
		// preferences file name.
		checkAppVersion(paramContext, uid);

		try
		{
			// Any bootstrap failure is rethrown as IllegalStateException, so init never returns
			// normally after one.
			Session.getInstance().loadBootstrap();
		}
		catch (final Exception e)
		{
			throw new IllegalStateException(e);
		}

	}

	public static void refreshIfNeeded()
	{
		// A session that is not authenticated is left untouched.
		if (Session.getInstance().isAuthenticated())
		{
			Session.getInstance().initCurrentUser();
		}
	}

	public String getProperty(final String key)
	{
		// Returns null for an absent key. Before init the Properties object is empty, so every key
		// gives null.
		return this.properties.getProperty(key);
	}

	private void checkAppVersion(final Context context, final String key)
	{
		final SharedPreferences prefs = context.getSharedPreferences(key, 0);
		final int storeVersionCode = prefs.getInt("versionCode", 0);

		final PackageManager pm = context.getPackageManager();
		try
		{
			final PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			// A stored code of 0 means no version was saved before. Example: stored 0 gives a
			// fresh install and no update. Stored 5 with installed 6 gives an update. Stored 6
			// with installed 6 gives neither.
			isFreshInstall = storeVersionCode == 0;
			currentVersionCode = pi.versionCode;
			isUpdateInstall = (pi.versionCode > storeVersionCode) && (!isFreshInstall);

			AppLog.info(logTag, "checkAppVersion() - versionCode:" + pi.versionCode + " storeVersionCode:" + storeVersionCode + " freshInstall:" + isFreshInstall + " updateInstall:" + isUpdateInstall);

		}
		catch (final PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}

		// Runs even when the package lookup threw, and then saves whatever currentVersionCode
		// already held (0 on a first run). commit writes synchronously.
		prefs.edit().putInt("versionCode", currentVersionCode).commit();
	}
}
