package garteto.util;

import android.app.Dialog;
import android.content.Context;

/**
 * Dismisses the dialog safely on the screen's UI thread.
 */
class SafeDismissTask implements Runnable
{
	private final Context context;
	private final Dialog dialog;

	SafeDismissTask(final Context context, final Dialog dialog)
	{
		this.context = context;
		this.dialog = dialog;
	}

	@Override
	public void run()
	{
		UpdateDialogs.dismissDialogSafely(context, dialog);
	}
}
