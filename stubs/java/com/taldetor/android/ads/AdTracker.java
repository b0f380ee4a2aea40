// Stand-in for the ad service (outside code, not rebuilt): only the members the app calls.
package com.taldetor.android.ads;

import android.content.Context;

/** Ad impression tracking session; the stand-in tracks nothing. */
public final class AdTracker
{
	private AdTracker()
	{
	}

	public static void start(final Context context)
	{
	}

	public static void stop(final Context context)
	{
	}
}
