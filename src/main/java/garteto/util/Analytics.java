package garteto.util;

import android.content.Context;

import com.taldetor.android.AppLog;

/**
 * Usage tracking: screens and events are written to the log (category, action, label, value).
 * One tracker serves the whole app.
 */
public final class Analytics
{
	private static Analytics instance;

	private final String packageName;

	private Analytics(final Context context)
	{
		packageName = context.getPackageName();
	}

	public static synchronized Analytics getInstance(final Context context)
	{
		if (instance == null)
		{
			instance = new Analytics(context.getApplicationContext() != null ? context.getApplicationContext() : context);
		}
		return instance;
	}

	public static Analytics forContext(final Context context)
	{
		return getInstance(context);
	}

	public static Analytics getTracker(final Context context)
	{
		return getInstance(context);
	}

	// Events.

	public void trackEvent(final String category, final String action, final String label, final int value)
	{
		AppLog.info("[", packageName, "] event ", category, "/", action, "/", label, "/", value);
	}

	public void trackEvent(final String action)
	{
		trackEvent("event", action, "", 1);
	}

	public void event(final String category, final String action, final String label, final int value)
	{
		trackEvent(category, action, label, value);
	}

	public void event(final String action)
	{
		trackEvent(action);
	}

	public void sendEvent(final String category, final String action, final String label, final int value)
	{
		trackEvent(category, action, label, value);
	}

	public void sendEvent(final String action)
	{
		trackEvent(action);
	}

	public void trackCategoryEvent(final String category, final String action, final String label, final int value)
	{
		trackEvent(category, action, label, value);
	}

	public void logEvent(final String action)
	{
		trackEvent(action);
	}

	public void track(final String action)
	{
		trackEvent(action);
	}

	public void trackAction(final String action)
	{
		trackEvent("action", action, "", 1);
	}

	public void trackImpression(final String name)
	{
		trackEvent("impression", name, "", 1);
	}

	public void trackCategory(final String name)
	{
		trackEvent("category", name, "", 1);
	}

	// Screens.

	public void trackPageView(final String page)
	{
		AppLog.info("[", packageName, "] screen ", page);
	}

	public void trackPage(final String page)
	{
		trackPageView(page);
	}

	public void trackScreen(final String page)
	{
		trackPageView(page);
	}

	public void screen(final String page)
	{
		trackPageView(page);
	}
}
