package garteto.util;

import com.taldetor.android.AppLog;

/** Counts list rows built (adapter getView calls) and logs the count every 100 rows. */
public final class ViewMonitor
{
	private static int rows;

	private ViewMonitor()
	{
	}

	public static synchronized void onGetView()
	{
		rows++;
		if (rows % 100 == 0)
		{
			AppLog.debug("rows built: ", rows);
		}
	}
}
