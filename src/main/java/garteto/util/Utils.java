package garteto.util;

import android.content.Context;

/** A short toast (see ToastUtils). */
public final class Utils
{
	private Utils()
	{
	}

	public static void showToast(final Context context, final String text)
	{
		ToastUtils.showToast(context, text);
	}

	public static void showToast(final Context context, final int resId)
	{
		ToastUtils.showToast(context, resId);
	}
}
