package garteto.util;

/** The device's SDK level (see Reflection). */
public final class APIVersionUtills
{
	private APIVersionUtills()
	{
	}

	public static int getSdkInt()
	{
		return Reflection.getSdkInt();
	}
}
