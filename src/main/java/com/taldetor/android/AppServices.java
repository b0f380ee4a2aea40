package com.taldetor.android;

import java.util.HashMap;

/**
 * App-wide services: usage events (logged and counted per name), the direct-install page used by
 * the install dialogs and the file names given to downloaded files.
 */
public final class AppServices
{
	/** Page that installs another app of the maker, given app_short_name, app_type, app_package... */
	public static String directInstallUrl = "http://stats-hub.example/android/install/index.php";

	private static AppServices instance;

	private final HashMap<String, Integer> usage = new HashMap<String, Integer>();
	private final FileNameGenerator fileNameGenerator = new FileNameGenerator();

	private AppServices()
	{
	}

	public static synchronized AppServices getInstance()
	{
		if (instance == null)
		{
			instance = new AppServices();
		}
		return instance;
	}

	/** Logs a named usage event and counts it. */
	public static void logEvent(final String name)
	{
		getInstance().count(name);
		AppLog.info("event: ", name);
	}

	public static void trackUsage(final String name)
	{
		logEvent(name);
	}

	private synchronized void count(final String name)
	{
		final Integer n = usage.get(name);
		usage.put(name, (n == null) ? 1 : n + 1);
	}

	/** Starts a new counting period: the counts gathered so far are logged and cleared. */
	public synchronized void reload()
	{
		if (!usage.isEmpty())
		{
			AppLog.debug("usage: ", usage);
		}
		usage.clear();
	}

	public FileNameGenerator getFileNameGenerator()
	{
		return fileNameGenerator;
	}

	/** Names a downloaded file after its URL: a hash of the URL plus the URL's extension. */
	public static final class FileNameGenerator
	{
		public String generate(final String url)
		{
			String extension = "";
			final int slash = url.lastIndexOf('/');
			final int dot = url.lastIndexOf('.');
			if (dot > slash && url.length() - dot <= 5)
			{
				extension = url.substring(dot);
			}
			return Integer.toHexString(url.hashCode()) + extension;
		}
	}
}
