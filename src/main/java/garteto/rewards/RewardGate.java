package garteto.rewards;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A reward earned from a rewarded ad lets the user skip the next full-screen ad. The reward is
 * kept in the preferences until reset.
 */
public final class RewardGate
{
	private static final String PREFS_NAME = "rewards";
	private static final String KEY = "full_screen_reward";

	private static Context appContext;

	private RewardGate()
	{
	}

	private static SharedPreferences prefs(final Context context)
	{
		appContext = context.getApplicationContext();
		return appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static boolean isRewardAvailable(final Context context)
	{
		return prefs(context).getBoolean(KEY, false);
	}

	/** Uses up the reward (on the screen that checked it). */
	public static void reset()
	{
		if (appContext != null)
		{
			prefs(appContext).edit().remove(KEY).commit();
		}
	}
}
