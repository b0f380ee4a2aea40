/*
 * Dialog button listener that, on any button press, opens the market details page for the
 * activity's own package through NetworkUtils.openUrl.
 */
package garteto.util;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Dialog button that opens the app's market page.
 */
class MarketPageClickListener implements DialogInterface.OnClickListener
{
	private final Activity activity;

	MarketPageClickListener(final Activity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which)
	{
		NetworkUtils.openUrl(activity, "market://details?id=" + activity.getPackageName());
	}
}
