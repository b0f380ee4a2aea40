package garteto.navigation;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * What a screen does before it closes: the soft keyboard opened for the view (or, without one,
 * for the focused view) is hidden so that it does not stay over the screen below.
 */
public final class NavigationUtils
{
	private NavigationUtils()
	{
	}

	public static void onActivityClose(final Activity activity, final View view)
	{
		final View target = (view != null) ? view : activity.getCurrentFocus();
		if (target != null)
		{
			final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
		}
	}

	public static void goHome(final Activity activity, final View view)
	{
		onActivityClose(activity, view);
	}

	public static void openMainScreen(final Activity activity, final View view)
	{
		onActivityClose(activity, view);
	}

	public static void prepareFinish(final Activity activity, final View view)
	{
		onActivityClose(activity, view);
	}
}
