package garteto.util;

import android.app.Activity;

import com.taldetor.android.AppLog;

/**
 * Full-screen rewarded ads. The ad service (outside code) is not part of the app: there is no
 * full-screen ad to show, so no reward is granted (RewardGate stays as it is) and no result comes
 * back for the request code.
 */
public final class RewardedAds
{
	private RewardedAds()
	{
	}

	public static void showRewardedFullScreen(final String placement, final Activity activity, final int requestCode)
	{
		Analytics.getInstance(activity).trackImpression("rewarded_" + placement);
		AppLog.info("rewarded ad '", placement, "' (", requestCode, "): no ad service, no reward");
	}
}
