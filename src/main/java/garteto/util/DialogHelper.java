package garteto.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

/**
 * The app's dialogs: the network-error dialog (shown on a handler's thread, under several names),
 * the exit/share chooser and the message and input dialog screens started for a result.
 */
public final class DialogHelper
{
	/** Screen with the five chooser buttons; returns the pressed one in extra "button". */
	static final String CHOOSER_ACTIVITY = "com.taldetor.android.photo.dialog.CancelDialogActivity";
	/** Screen showing title, desc and message; with "input" it returns the typed text. */
	static final String INFO_ACTIVITY = "com.taldetor.android.activity.InfoDialogActivity";

	private DialogHelper()
	{
	}

	// The network-error dialog: no connection, with a way to the Wi-Fi settings.

	public static void showNetworkError(final Context context, final Handler handler)
	{
		handler.post(new NetworkErrorDialogTask(context));
	}

	public static void showNetworkErrorDialog(final Context context, final Handler handler)
	{
		showNetworkError(context, handler);
	}

	public static void showConnectionError(final Context context, final Handler handler)
	{
		showNetworkError(context, handler);
	}

	public static void showNoConnectionDialog(final Context context, final Handler handler)
	{
		showNetworkError(context, handler);
	}

	public static void showErrorDialog(final Context context, final Handler handler)
	{
		showNetworkError(context, handler);
	}

	public static void showDialog(final Context context, final Handler handler)
	{
		showNetworkError(context, handler);
	}

	public static void show(final Context context, final Handler handler)
	{
		showNetworkError(context, handler);
	}

	public static void init(final Context context, final Handler handler)
	{
		showNetworkError(context, handler);
	}

	public static void showCommentDialog(final Context context, final Handler handler)
	{
		showNetworkError(context, handler);
	}

	public static void showProgress(final Context context, final Handler handler)
	{
		showNetworkError(context, handler);
	}

	// The chooser: which of its five buttons show; the pressed one comes back to onActivityResult.

	public static void showShareDialog(final String type, final boolean ok, final boolean saveSD, final boolean upload,
			final boolean postFB, final boolean share, final Activity activity, final int requestCode)
	{
		final Intent intent = new Intent();
		intent.setClassName(activity.getPackageName(), CHOOSER_ACTIVITY);
		intent.putExtra("type", type);
		intent.putExtra("button_ok", ok);
		intent.putExtra("button_saveSD", saveSD);
		intent.putExtra("button_uploadToPicsinId", upload);
		intent.putExtra("button_postFB", postFB);
		intent.putExtra("button_share", share);
		activity.startActivityForResult(intent, requestCode);
	}

	public static void showDialog(final String type, final boolean ok, final boolean saveSD, final boolean upload,
			final boolean postFB, final boolean share, final Activity activity, final int requestCode)
	{
		showShareDialog(type, ok, saveSD, upload, postFB, share, activity, requestCode);
	}

	// Message and input screens, started for a result.

	private static void startInfo(final String type, final String title, final String desc, final String message,
			final boolean input, final Activity activity, final int requestCode)
	{
		final Intent intent = new Intent();
		intent.setClassName(activity.getPackageName(), INFO_ACTIVITY);
		intent.putExtra("type", type);
		intent.putExtra("title", title);
		intent.putExtra("desc", desc);
		intent.putExtra("message", message);
		intent.putExtra("input", input);
		activity.startActivityForResult(intent, requestCode);
	}

	public static void showDialog(final String type, final String title, final String desc, final String message,
			final Activity activity, final int requestCode)
	{
		startInfo(type, title, desc, message, false, activity, requestCode);
	}

	public static void showMessage(final String type, final String title, final String desc, final String message,
			final Activity activity, final int requestCode)
	{
		showDialog(type, title, desc, message, activity, requestCode);
	}

	public static void showOptionsDialog(final String type, final String title, final String desc, final String message,
			final Activity activity, final int requestCode)
	{
		showDialog(type, title, desc, message, activity, requestCode);
	}

	/** Like showDialog with a text field; the screen returns the typed text with its result. */
	public static void showInputDialog(final String type, final String title, final String desc, final String hint,
			final Activity activity, final int requestCode)
	{
		startInfo(type, title, desc, hint, true, activity, requestCode);
	}
}
