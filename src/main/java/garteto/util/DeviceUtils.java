package garteto.util;

/** The device's SDK level (see Reflection). */
public final class DeviceUtils
{
	private DeviceUtils()
	{
	}

	public static int getSdkVersion()
	{
		return Reflection.getSdkInt();
	}
}
