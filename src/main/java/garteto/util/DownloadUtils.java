package garteto.util;

import java.util.Observer;

/** A download reported to an Observer (see NetworkUtils.download). */
public final class DownloadUtils
{
	private DownloadUtils()
	{
	}

	public static void download(final String url, final boolean save, final boolean decode, final String folder,
			final String name, final Observer observer)
	{
		NetworkUtils.download(url, save, decode, folder, name, observer);
	}
}
