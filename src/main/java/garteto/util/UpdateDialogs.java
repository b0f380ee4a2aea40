package garteto.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Shows and dismisses dialogs without failing when the dialog is missing, not shown, or its screen
 * is finishing; and the "comment on the app" dialog.
 */
public final class UpdateDialogs
{
	private UpdateDialogs()
	{
	}

	/** Worker threads of a screen reach its dialogs through the screen's UI thread. */
	private static boolean offUiThread(final Context context)
	{
		return (context instanceof Activity) && (Looper.myLooper() != Looper.getMainLooper());
	}

	private static boolean isFinishing(final Context context)
	{
		return (context instanceof Activity) && ((Activity) context).isFinishing();
	}

	public static void dismissDialogSafely(final Context context, final Dialog dialog)
	{
		if (offUiThread(context))
		{
			((Activity) context).runOnUiThread(new SafeDismissTask(context, dialog));
			return;
		}
		if ((dialog != null) && dialog.isShowing() && !isFinishing(context))
		{
			try
			{
				dialog.dismiss();
			}
			catch (IllegalArgumentException e)
			{
				// The dialog's window is already gone.
				e.printStackTrace();
			}
		}
	}

	public static void dismiss(final Context context, final Dialog dialog)
	{
		dismissDialogSafely(context, dialog);
	}

	public static void dismissDialog(final Context context, final Dialog dialog)
	{
		dismissDialogSafely(context, dialog);
	}

	public static void showDialogSafely(final Context context, final Dialog dialog)
	{
		if (offUiThread(context))
		{
			((Activity) context).runOnUiThread(new SafeShowTask(context, dialog));
			return;
		}
		if ((dialog != null) && !dialog.isShowing() && !isFinishing(context))
		{
			dialog.show();
		}
	}

	/** Asks the user to comment on the app; yes opens its market page. */
	public static void showCommentDialog(final Activity activity, final Handler handler)
	{
		handler.post(new CommentDialogTask(activity));
	}
}
