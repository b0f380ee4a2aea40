package garteto.util;

import android.app.Dialog;
import android.content.Context;

/** Safe show and dismiss of a screen's progress dialog (see UpdateDialogs). */
public final class DialogUtils
{
	private DialogUtils()
	{
	}

	public static void showDialog(final Context context, final Dialog dialog)
	{
		UpdateDialogs.showDialogSafely(context, dialog);
	}

	public static void dismissDialog(final Context context, final Dialog dialog)
	{
		UpdateDialogs.dismissDialogSafely(context, dialog);
	}
}
