/*
 * Checks, with no UI of its own, whether the Dropbox access tokens stored in the "prefs"
 * preferences are still accepted, and reports the outcome to a DropBoxStateListener. authenticate
 * loads the stored pair, builds a session config from the consumer key and secret given to the
 * constructor, and asks the session to authenticate it. setCallback has to be called before
 * authenticate, since with a null listener no result is reported.
 */
package com.taldetor.android.dropbox;

import android.app.Activity;
import android.content.SharedPreferences;

import com.taldetor.android.AppLog;

import garteto.cloud.ClientConfig;
import garteto.cloud.DropboxSession;

public class DropboxAuthHelper {

	private DropboxSession apiSession = new DropboxSession();
	public static final String LOG_TAG = DropboxAuthHelper.class
			.getSimpleName()
			+ " - ";

	public Activity activity = null;

	public String key = "";

	public String secret = "";

	private ClientConfig sessionConfig = null;

	DropBoxStateListener callback;

	public DropboxAuthHelper(Activity activity, String key, String secert) {
		this.activity = activity;
		this.key = key;
		this.secret = secert;
	}

	/**
	 * Returns true only when the session accepts the stored key and secret, in which case
	 * sessionConfig is replaced by the authenticated config.
	 */
	protected boolean restoreSession(String[] stored) {
		if (sessionConfig == null)
			sessionConfig = createSessionConfig();
		if (stored != null) {
			sessionConfig = apiSession.authenticateToken(stored[0], stored[1],
					sessionConfig);
			if (sessionConfig != null)
				return true;
		}
		AppLog.debug("Dropbox getuserinfo",
				"Failed user authentication for stored login tokens.");
		// Rejected tokens wipe every stored preference, so the next authenticate finds no keys and
		// reports unlinked without asking the session.
		clearStoredKeys();
		return false;
	}

	/**
	 * Built once from the constructor's key and secret, and later calls return the same object.
	 */
	protected ClientConfig createSessionConfig() {
		if (sessionConfig == null) {
			sessionConfig = apiSession.createConfig(null, false);
			sessionConfig.consumerKey = key;
			sessionConfig.consumerSecret = secret;
			sessionConfig.server = "api.dropbox.com";
			sessionConfig.contentServer = "api-content.dropbox.com";
			sessionConfig.port = 80;
		}
		return sessionConfig;
	}

	public void clearStoredKeys() {
		SharedPreferences prefs = activity.getSharedPreferences("prefs", 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.clear();
		editor.commit();
	}

	public String[] loadStoredKeys() {
		SharedPreferences prefs = activity.getSharedPreferences("prefs", 0);
		String key = prefs.getString("ACCESS_KEY", null);
		String secret = prefs.getString("ACCESS_SECRET", null);

		if (key != null && secret != null) {
			String[] ret = new String[2];
			ret[0] = key;
			ret[1] = secret;
			return ret;
		} else {
			return null;
		}
	}

	public void authenticate() {
		String[] stored = loadStoredKeys();
		// Missing keys and rejected keys both end in onUnlinked, and only an accepted pair gives
		// onLinked.
		if (stored != null) {
			boolean restored = restoreSession(stored);
			if (restored) {
				if (callback != null)
					callback.onLinked();
			} else {
				if (callback != null)
					callback.onUnlinked();
			}
		} else {
			if (callback != null)
				callback.onUnlinked();
		}
	}
	
	public void setCallback(DropBoxStateListener callback) {
		this.callback = callback;
	}
}
