package garteto.util;

import android.os.Build;

import java.lang.reflect.Field;

/**
 * Static fields read by name (resource ids, Build values) and the device's SDK level.
 */
public final class Reflection
{
	private Reflection()
	{
	}

	/** The int static field of the class, or 0 when it is missing. */
	public static int getStaticInt(final Class<?> cls, final String name)
	{
		try
		{
			final Field field = cls.getField(name);
			return field.getInt(null);
		}
		catch (NoSuchFieldException e)
		{
			return 0;
		}
		catch (IllegalAccessException e)
		{
			return 0;
		}
	}

	/** The static field of the class as text, or "" when it is missing. */
	public static String getStaticString(final Class<?> cls, final String name)
	{
		try
		{
			final Object value = cls.getField(name).get(null);
			return (value == null) ? "" : value.toString();
		}
		catch (NoSuchFieldException e)
		{
			return "";
		}
		catch (IllegalAccessException e)
		{
			return "";
		}
	}

	/** The SDK level; 3 on devices whose Build.VERSION has no SDK_INT (Android 1.5 and older). */
	public static int getSdkInt()
	{
		return isSdkIntMissing() ? 3 : getStaticInt(Build.VERSION.class, "SDK_INT");
	}

	public static boolean isSdkIntMissing()
	{
		try
		{
			Build.VERSION.class.getField("SDK_INT");
			return false;
		}
		catch (NoSuchFieldException e)
		{
			return true;
		}
	}

	/** True above Android 1.6 (SDK 4), where multi-touch and newer APIs are present. */
	public static boolean isSdkAbove4()
	{
		return getSdkInt() > 4;
	}
}
