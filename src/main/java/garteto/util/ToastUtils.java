package garteto.util;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.widget.Toast;

import com.taldetor.android.AppLog;
import com.taldetor.android.photo.R;

import java.io.IOException;

import garteto.account.Session;

/**
 * Toasts (one shown at a time, short or long), plus small helpers the screens share: installed-app
 * checks, the share text, sharing an image, content-uri paths, a network check and a step timer
 * for the log.
 */
public final class ToastUtils
{
	private static Toast currentToast;
	private static long stepStart;

	private ToastUtils()
	{
	}

	/** Worker threads' toasts are posted to the main thread. */
	static void makeToast(final Context context, final CharSequence text, final int duration)
	{
		if (Looper.myLooper() != Looper.getMainLooper())
		{
			new Handler(Looper.getMainLooper()).post(new ToastTask(context, text, duration));
			return;
		}
		cancel();
		currentToast = Toast.makeText(context, text, duration);
		currentToast.show();
	}

	// Short toasts.

	public static void showToast(final Context context, final String text)
	{
		makeToast(context, text, Toast.LENGTH_SHORT);
	}

	public static void showToast(final Context context, final int resId)
	{
		showToast(context, context.getString(resId));
	}

	public static void show(final Context context, final String text)
	{
		showToast(context, text);
	}

	public static void show(final Context context, final int resId)
	{
		showToast(context, resId);
	}

	public static void showMessage(final Context context, final String text)
	{
		showToast(context, text);
	}

	public static void showMessage(final Context context, final int resId)
	{
		showToast(context, resId);
	}

	/** Sets the bitmap as the wallpaper (callable off the UI thread) and tells the user it was set. */
	public static void showMessage(final Activity activity, final Bitmap wallpaper)
	{
		try
		{
			WallpaperManager.getInstance(activity).setBitmap(wallpaper);
			activity.runOnUiThread(new ShortIntToast(activity, R.string.msg_success_wallpaper_set));
		}
		catch (IOException e)
		{
			AppLog.error("setWallpaper", e);
		}
	}

	public static void showText(final Context context, final String text)
	{
		showToast(context, text);
	}

	public static void showShort(final Context context, final String text)
	{
		showToast(context, text);
	}

	public static void showToastText(final Context context, final String text)
	{
		showToast(context, text);
	}

	public static void showToastResource(final Context context, final int resId)
	{
		showToast(context, resId);
	}

	public static void showTip(final Context context, final int resId)
	{
		showToast(context, resId);
	}

	public static void showNotice(final Context context, final int resId)
	{
		showToast(context, resId);
	}

	public static void showErrorToast(final Context context, final int resId)
	{
		showToast(context, resId);
	}

	// Long toasts.

	public static void showLongToast(final Context context, final String text)
	{
		makeToast(context, text, Toast.LENGTH_LONG);
	}

	public static void showLongToast(final Context context, final int resId)
	{
		showLongToast(context, context.getString(resId));
	}

	public static void showLong(final Context context, final String text)
	{
		showLongToast(context, text);
	}

	public static void showLong(final Context context, final int resId)
	{
		showLongToast(context, resId);
	}

	public static void showToastLong(final Context context, final int resId)
	{
		showLongToast(context, resId);
	}

	/** Hides the toast on screen, if any, and lets go of it and its view. */
	public static void cancel()
	{
		final Toast toast = currentToast;
		currentToast = null;
		if (toast != null)
		{
			toast.cancel();
		}
	}

	public static void dismissToast()
	{
		cancel();
	}

	public static void releaseMemory()
	{
		cancel();
	}

	public static void clear()
	{
		cancel();
	}

	// Installed apps.

	public static boolean isAppInstalled(final Context context, final String packageName)
	{
		try
		{
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			return false;
		}
	}

	public static boolean isPackageInstalled(final Context context, final String packageName)
	{
		return isAppInstalled(context, packageName);
	}

	public static boolean isInstalled(final Context context, final String packageName)
	{
		return isAppInstalled(context, packageName);
	}

	// Sharing.

	/** The text sent with a shared picture: a line about the app and its market page. */
	public static String getShareText(final Context activity)
	{
		return activity.getString(R.string.util_share_text) + " market://details?id=" + activity.getPackageName();
	}

	public static String getShareBody(final Context activity)
	{
		return getShareText(activity);
	}

	/**
	 * Opens the system share chooser for the image, with the share text and the tags; the subject
	 * is the app's name. kind is the share the caller names ("email"), not a text to show.
	 */
	public static void shareImage(final Activity activity, final Uri image, final String kind, final String[] tags)
	{
		final StringBuilder text = new StringBuilder(getShareText(activity));
		if (tags != null)
		{
			for (final String tag : tags)
			{
				text.append(" #").append(tag);
			}
		}
		final Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/*");
		intent.putExtra(Intent.EXTRA_STREAM, image);
		intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
		intent.putExtra(Intent.EXTRA_TEXT, text.toString());
		activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.menu_share)));
	}

	// Content uris.

	/** The file path behind a media content uri, or null when the media store has none. */
	public static String getRealPath(final Uri uri, final Activity activity)
	{
		final String[] projection = { MediaStore.Images.Media.DATA };
		final Cursor cursor = activity.getContentResolver().query(uri, projection, null, null, null);
		if (cursor == null)
		{
			return null;
		}
		try
		{
			return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)) : null;
		}
		finally
		{
			cursor.close();
		}
	}

	public static String pathFromUri(final Uri uri, final Activity activity)
	{
		return getRealPath(uri, activity);
	}

	// Network.

	/** Throws when the device has no connected network (ConnectivityManager, as NetworkUtils decides). */
	public static void checkNetwork() throws IOException
	{
		if (!NetworkUtils.isNetworkAvailable(Session.getInstance().getContext()))
		{
			throw new IOException("No network connection");
		}
	}

	// Step timer.

	public static void startTiming()
	{
		stepStart = SystemClock.elapsedRealtime();
	}

	public static void beginStep()
	{
		startTiming();
	}

	/** Logs how long the step took since startTiming. */
	public static void logTiming(final String step)
	{
		AppLog.debug(step, ": ", SystemClock.elapsedRealtime() - stepStart, " ms");
	}

	public static void logStep(final String step)
	{
		logTiming(step);
	}
}
