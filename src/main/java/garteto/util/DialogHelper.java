package garteto.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.taldetor.android.photo.R;

/**
 * The app's dialogs: the network-error dialog (shown on a handler's thread, under several names),
 * the exit/share chooser and the message and input dialog screens started for a result.
 */
public final class DialogHelper
{
	/** Screen sharing this app by e-mail, SMS, Facebook and Twitter; its exit button returns OK. */
	static final String SHARE_APP_ACTIVITY = "com.taldetor.android.promo.PromoSendActivity";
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

	// Share this app: from where it is asked, which of its ways and the exit button show; an exit
	// comes back to onActivityResult as RESULT_OK.

	public static void showShareDialog(final String from, final boolean email, final boolean sms, final boolean facebook,
			final boolean twitter, final boolean exit, final Activity activity, final int requestCode)
	{
		final Intent intent = new Intent();
		intent.setClassName(activity.getPackageName(), SHARE_APP_ACTIVITY);
		intent.putExtra("from", from);
		intent.putExtra("showEmail", email);
		intent.putExtra("showSMS", sms);
		intent.putExtra("showFB", facebook);
		intent.putExtra("showTwitter", twitter);
		intent.putExtra("showExitButton", exit);
		intent.putExtra("toApp", activity.getString(R.string.app_type));
		activity.startActivityForResult(intent, requestCode);
	}

	public static void showDialog(final String from, final boolean email, final boolean sms, final boolean facebook,
			final boolean twitter, final boolean exit, final Activity activity, final int requestCode)
	{
		showShareDialog(from, email, sms, facebook, twitter, exit, activity, requestCode);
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
