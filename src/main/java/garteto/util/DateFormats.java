/*
 * Holds the single shared pattern for parsing and formatting server timestamps; it is never
 * instantiated.
 */
package garteto.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

/** The servers' date format, e.g. "2012-03-04 17:05:09". */
public final class DateFormats
{
	/**
	 * Locale.US keeps ASCII digits whatever the device locale.
	 */
	public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

	private DateFormats()
	{
	}
}
