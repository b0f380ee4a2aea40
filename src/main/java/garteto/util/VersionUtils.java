package garteto.util;

/** Whether the device runs a newer API than Android 1.6 (see Reflection). */
public final class VersionUtils
{
	private VersionUtils()
	{
	}

	public static boolean isNewApi()
	{
		return Reflection.isSdkAbove4();
	}
}
