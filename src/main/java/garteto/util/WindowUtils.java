/*
 * Wraps the two window calls an activity makes before setContentView: dropping the title bar, and
 * setting the full-screen flag on its window.
 */
package garteto.util;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/** Window setup before setContentView: no title bar, full screen. */
public final class WindowUtils
{
	private WindowUtils()
	{
	}

	public static void requestNoTitle(final Activity activity)
	{
		activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	public static void enableFullscreen(final Activity activity)
	{
		activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
}
