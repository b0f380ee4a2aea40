// Stand-in for the ad service (outside code, not rebuilt): only the members the app calls.
package com.taldetor.android.ads;

import android.content.Context;
import android.os.Handler;

import org.json.JSONObject;

/**
 * Ad lifecycle and requests. The stand-in serves no ads: the lifecycle calls do nothing and a
 * request leaves the placeholder view as it is.
 */
public final class AdManager
{
	private AdManager()
	{
	}

	public static void init(final Context context)
	{
	}

	public static void initialize(final Context context)
	{
	}

	public static void initAds(final Context context)
	{
	}

	public static void start(final Context context)
	{
	}

	public static void stop(final Context context)
	{
	}

	public static void release(final Context context)
	{
	}

	public static void onActivityCreate(final Context context)
	{
	}

	public static void onActivityDestroy(final Context context)
	{
	}

	public static void showAd(final TaldetorAdView view, final AdProvider provider, final JSONObject params, final Handler handler)
	{
	}

	public static void requestAd(final TaldetorAdView view, final AdProvider provider, final JSONObject params, final Handler handler)
	{
	}
}
