package garteto.gesture;

import garteto.util.Reflection;

/** Whether pinch zoom can be used: the device reports several touch pointers (SDK 5 and up). */
public final class BitmapLoader
{
	private static final BitmapLoader instance = new BitmapLoader();

	private BitmapLoader()
	{
	}

	public static BitmapLoader getInstance()
	{
		return instance;
	}

	public boolean isMultiTouch()
	{
		return Reflection.isSdkAbove4();
	}

	public boolean isEnabled()
	{
		return isMultiTouch();
	}

	public boolean isLoaded()
	{
		return isMultiTouch();
	}

	public boolean isReady()
	{
		return isMultiTouch();
	}
}
