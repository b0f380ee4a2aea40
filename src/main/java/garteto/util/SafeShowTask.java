package garteto.util;

import android.app.Dialog;
import android.content.Context;

/**
 * Shows the dialog safely on the screen's UI thread.
 */
class SafeShowTask implements Runnable
{
	private final Context context;
	private final Dialog dialog;

	SafeShowTask(final Context context, final Dialog dialog)
	{
		this.context = context;
		this.dialog = dialog;
	}

	@Override
	public void run()
	{
		UpdateDialogs.showDialogSafely(context, dialog);
	}
}
