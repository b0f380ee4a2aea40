package garteto.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.taldetor.android.AppLog;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

import garteto.http.JsonCallback;

/**
 * Network helpers: the connectivity check, JSON requests, downloads (to a file and/or a bitmap,
 * reported to an Observer), image loading with memory or disk cache, multipart file upload and
 * opening pages.
 */
public final class NetworkUtils
{
	private static final int TIMEOUT = 30000;
	private static final HashMap<String, Drawable> imageCache = new HashMap<String, Drawable>();

	private NetworkUtils()
	{
	}

	// Connectivity.

	public static boolean isNetworkAvailable(final Context context)
	{
		final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo info = (cm == null) ? null : cm.getActiveNetworkInfo();
		return (info != null) && info.isConnected();
	}

	public static boolean isConnected(final Context context)
	{
		return isNetworkAvailable(context);
	}

	public static boolean isOnline(final Context context)
	{
		return isNetworkAvailable(context);
	}

	// Plain requests.

	public static InputStream openStream(final String url) throws IOException
	{
		final HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(TIMEOUT);
		connection.setReadTimeout(TIMEOUT);
		if (connection.getResponseCode() >= 400)
		{
			connection.disconnect();
			throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
		}
		return connection.getInputStream();
	}

	private static String readString(final String url) throws IOException
	{
		return FileCache.readFully(openStream(url));
	}

	public static HttpResponse get(final String url) throws IOException
	{
		return new DefaultHttpClient().execute(new HttpGet(url));
	}

	public static String readBody(final HttpResponse response) throws IOException
	{
		return EntityUtils.toString(response.getEntity(), "UTF-8");
	}

	/** The JSON object at the URL, or null when it can't be fetched or parsed. */
	public static JSONObject getJson(final String url)
	{
		try
		{
			return new JSONObject(readString(url));
		}
		catch (IOException e)
		{
			AppLog.error("getJson ", url, e);
		}
		catch (JSONException e)
		{
			AppLog.error("getJson ", url, e);
		}
		return null;
	}

	public static JSONObject getJsonObject(final String url)
	{
		return getJson(url);
	}

	/** The JSON array at the URL, or null when it can't be fetched or parsed. */
	public static JSONArray fetchJsonArray(final String url)
	{
		try
		{
			return new JSONArray(readString(url));
		}
		catch (IOException e)
		{
			AppLog.error("fetchJsonArray ", url, e);
		}
		catch (JSONException e)
		{
			AppLog.error("fetchJsonArray ", url, e);
		}
		return null;
	}

	public static JSONArray requestJsonArray(final String url)
	{
		return fetchJsonArray(url);
	}

	/** Fetches the JSON object on a new thread; the callback runs on that thread. */
	public static void requestJsonAsync(final String url, final JsonCallback callback)
	{
		new RequestThread(url, callback).start();
	}

	public static void fetchJson(final String url, final JsonCallback callback)
	{
		requestJsonAsync(url, callback);
	}

	// Downloads.

	/**
	 * Downloads the URL on the calling thread. With save it is written to folder/name (a folder
	 * under external storage unless absolute), with decode it is decoded as a bitmap. The observer
	 * then gets a one-entry HashMap: saved path (or null) to bitmap (or null).
	 */
	public static void download(final String url, final boolean save, final boolean decode, final String folder,
			final String name, final Observer observer)
	{
		String path = null;
		Bitmap bitmap = null;
		try
		{
			if (save)
			{
				final File file = FileCache.saveFile(folder, name, openStream(url));
				if (file != null)
				{
					path = file.getAbsolutePath();
					if (decode)
					{
						bitmap = BitmapFactory.decodeFile(path);
					}
				}
			}
			else if (decode)
			{
				final InputStream in = openStream(url);
				try
				{
					bitmap = BitmapFactory.decodeStream(in);
				}
				finally
				{
					in.close();
				}
			}
		}
		catch (IOException e)
		{
			AppLog.error("download ", url, e);
		}
		final HashMap<String, Bitmap> result = new HashMap<String, Bitmap>();
		result.put(path, bitmap);
		if (observer != null)
		{
			observer.update(new Observable(), result);
		}
	}

	public static void downloadFile(final String url, final boolean save, final boolean decode, final String folder,
			final String name, final Observer observer)
	{
		download(url, save, decode, folder, name, observer);
	}

	public static void downloadBitmap(final String url, final boolean save, final boolean decode, final String folder,
			final String name, final Observer observer)
	{
		download(url, save, decode, folder, name, observer);
	}

	public static void loadBitmap(final String url, final boolean save, final boolean decode, final String folder,
			final String name, final Observer observer)
	{
		download(url, save, decode, folder, name, observer);
	}

	// Images.

	/** The image at the URL as a Drawable, kept in memory when useCache; null when it fails. */
	public static Drawable loadImage(final String url, final boolean useCache)
	{
		if (url == null)
		{
			return null;
		}
		synchronized (imageCache)
		{
			if (useCache && imageCache.containsKey(url))
			{
				return imageCache.get(url);
			}
		}
		Drawable drawable = null;
		try
		{
			final InputStream in = openStream(url);
			try
			{
				final Bitmap bitmap = BitmapFactory.decodeStream(in);
				drawable = (bitmap == null) ? null : new BitmapDrawable(bitmap);
			}
			finally
			{
				in.close();
			}
		}
		catch (IOException e)
		{
			AppLog.error("loadImage ", url, e);
		}
		if (useCache && drawable != null)
		{
			synchronized (imageCache)
			{
				imageCache.put(url, drawable);
			}
		}
		return drawable;
	}

	/**
	 * The image at the URL as a Drawable. With useCache it is kept in cacheDir (under external
	 * storage) and read from there next time; null when it fails.
	 */
	public static Drawable loadDrawable(final String url, final boolean useCache, final String cacheDir)
	{
		if (!useCache || cacheDir == null || !FileCache.isAvailable())
		{
			return loadImage(url, false);
		}
		final String name = Integer.toHexString(url.hashCode());
		File file = FileCache.getFile(cacheDir, name);
		try
		{
			if (!file.exists())
			{
				file = FileCache.saveFile(cacheDir, name, openStream(url));
			}
		}
		catch (IOException e)
		{
			AppLog.error("loadDrawable ", url, e);
			return null;
		}
		final Bitmap bitmap = (file == null) ? null : BitmapFactory.decodeFile(file.getAbsolutePath());
		return (bitmap == null) ? null : new BitmapDrawable(bitmap);
	}

	public static Drawable loadDrawable(final String url, final boolean useCache, final String cacheDir, final String unused)
	{
		return loadDrawable(url, useCache, cacheDir);
	}

	// Uploads.

	/**
	 * Posts the stream as multipart field "uploadedfile" (named "image" + extension) to
	 * url?upload + params (params start with "=", e.g. "=1&appName=Twitter"). Returns the reply
	 * body, or null when the upload fails.
	 */
	public static String uploadFile(final InputStream in, final String url, final String params, final String extension)
	{
		final String boundary = "----upload" + System.currentTimeMillis();
		HttpURLConnection connection = null;
		try
		{
			connection = (HttpURLConnection) new URL(url + "?upload" + params).openConnection();
			connection.setConnectTimeout(TIMEOUT);
			connection.setReadTimeout(TIMEOUT);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			final DataOutputStream out = new DataOutputStream(connection.getOutputStream());
			try
			{
				out.writeBytes("--" + boundary + "\r\n");
				out.writeBytes("Content-Disposition: form-data; name=\"uploadedfile\"; filename=\"image" + extension + "\"\r\n");
				out.writeBytes("Content-Type: application/octet-stream\r\n\r\n");
				FileCache.copyStream(in, out);
				out.writeBytes("\r\n--" + boundary + "--\r\n");
				out.flush();
			}
			finally
			{
				out.close();
			}
			return FileCache.readFully(connection.getInputStream());
		}
		catch (IOException e)
		{
			AppLog.error("uploadFile ", url, e);
			return null;
		}
		finally
		{
			if (connection != null)
			{
				connection.disconnect();
			}
			try
			{
				in.close();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}

	public static String postFile(final InputStream in, final String url, final String params, final String extension)
	{
		return uploadFile(in, url, params, extension);
	}

	// Pages and apps.

	public static void openUrl(final Context context, final String url)
	{
		final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		if (!(context instanceof Activity))
		{
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/**
	 * Offers to install the app: the install dialog with the description, whose Install pings the promo server's
	 * install click for packageName and opens the direct-install page. appUrl (the app's market package) is not needed.
	 */
	public static void installApp(final Activity activity, final String appUrl, final String title, final String description,
			final String referrer, final String appType, final String packageName)
	{
		new InstallDialog(activity, packageName, title, description, referrer, appType, appType).show();
	}
}
