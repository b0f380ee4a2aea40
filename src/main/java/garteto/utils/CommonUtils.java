/*
 * Forwards a network-availability check and a drawable load, with its cache flag, straight to
 * NetworkUtils, adding no logic of its own.
 */
package garteto.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import garteto.util.NetworkUtils;

/** Network check and image loading (see garteto.util.NetworkUtils). */
public final class CommonUtils
{
	private CommonUtils()
	{
	}

	public static boolean isNetworkAvailable(final Context context)
	{
		return NetworkUtils.isNetworkAvailable(context);
	}

	public static Drawable loadDrawable(final String url, final boolean useCache)
	{
		return NetworkUtils.loadImage(url, useCache);
	}
}
