package com.taldetor.android;

import android.util.Log;

/**
 * The app's logger. Every call joins its parts into one message under TAG; a trailing Throwable
 * is logged with its stack trace. Debug messages are written only while debugLogEnabled is set
 * (AppConfig sets it from taldetor.properties).
 */
public final class AppLog
{
	public static final String TAG = "Taldetor";

	/** The app uid from taldetor.properties, set by AppConfig. */
	public static String appUid;

	public static boolean debugLogEnabled = false;

	private AppLog()
	{
	}

	private static void write(final int priority, final Object... parts)
	{
		if ((priority == Log.DEBUG) && !debugLogEnabled)
		{
			return;
		}
		final StringBuilder message = new StringBuilder();
		Throwable error = null;
		for (int i = 0; i < parts.length; i++)
		{
			if ((i == parts.length - 1) && (parts[i] instanceof Throwable))
			{
				error = (Throwable) parts[i];
			}
			else
			{
				message.append(parts[i]);
			}
		}
		Log.println(priority, TAG, message.toString() + (error == null ? "" : "\n" + Log.getStackTraceString(error)));
	}

	public static void debug(final Object... parts)
	{
		write(Log.DEBUG, parts);
	}

	public static void log(final Object... parts)
	{
		debug(parts);
	}

	public static void d(final Object... parts)
	{
		debug(parts);
	}

	public static void b(final Object... parts)
	{
		debug(parts);
	}

	public static void logDebug(final Object... parts)
	{
		debug(parts);
	}

	public static void logMessage(final Object... parts)
	{
		debug(parts);
	}

	public static void logTagged(final Object... parts)
	{
		debug(parts);
	}

	public static void debugTag(final Object... parts)
	{
		debug(parts);
	}

	public static void info(final Object... parts)
	{
		write(Log.INFO, parts);
	}

	public static void logInfo(final Object... parts)
	{
		info(parts);
	}

	public static void warn(final Object... parts)
	{
		write(Log.WARN, parts);
	}

	public static void error(final Object... parts)
	{
		write(Log.ERROR, parts);
	}

	public static void logError(final Object... parts)
	{
		error(parts);
	}
}
