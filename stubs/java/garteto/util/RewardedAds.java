// Stand-in for the rewarded-ad service (outside code, not rebuilt): it logs and grants nothing.
package garteto.util;

import android.app.Activity;

import com.taldetor.android.AppLog;

/** Full-screen rewarded ads: no ad to show, so no reward (RewardGate stays) and no result for the request code. */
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
