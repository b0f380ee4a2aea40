package com.taldetor.android.ui.share;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.taldetor.android.api.activity.Await;
import com.taldetor.android.photo.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The share screen as the editor opens it for a picture, a tap on one of its rows, and waiting for the screens it starts. */
public final class ShareScreen
{
	private ShareScreen()
	{
	}

	/** A JPEG picture of one colour. */
	public static File jpeg(final String name, final int color) throws Exception
	{
		final Bitmap bitmap = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
		new Canvas(bitmap).drawColor(color);
		final File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		try (FileOutputStream out = new FileOutputStream(file))
		{
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return file;
	}

	public static SaveExportActivity open(final File image)
	{
		final Intent intent = new Intent().setData(Uri.fromFile(image));
		for (String key : new String[] { "fApiKey", "fApiSecret", "fbAppId", "fbAppName", "twitterConsumer", "twitterConsumerSecret",
				"picsInGalleryCategory", "dropboxConsumerKey", "dropboxConsumerSecret", "foursquareClinetId", "foursquareClinetSecret" })
		{
			intent.putExtra(key, key + "-value");
		}
		return Robolectric.buildActivity(SaveExportActivity.class, intent).setup().get();
	}

	/** Taps the row with the given title and returns the screen it starts. */
	public static ShadowActivity.IntentForResult tap(final Activity share, final int title) throws Exception
	{
		final ListView list = (ListView) share.findViewById(R.id.share_export_list_view);
		final ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++)
		{
			final View row = adapter.getView(i, null, list);
			final TextView text = (TextView) row.findViewById(R.id.export_category_item_text);
			if (text != null && share.getString(title).equals(text.getText().toString()))
			{
				row.performClick();
				return started(share);
			}
		}
		throw new AssertionError("no row " + share.getString(title));
	}

	public static ShadowActivity.IntentForResult started(final Activity activity) throws Exception
	{
		Await.until(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
		return shadowOf(activity).getNextStartedActivityForResult();
	}

	/** Hands the result of the screen the share screen started back to it and returns the message it then shows. */
	public static String returnTo(final Activity share, final ShadowActivity.IntentForResult started, final Activity child)
	{
		shadowOf(share).receiveResult(started.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		ShadowLooper.idleMainLooper();
		return String.valueOf(ShadowToast.getTextOfLatestToast());
	}

	/** The body of a GET (a stand-in's read-back of what it stored). */
	public static String read(final String url) throws Exception
	{
		try (InputStream in = new URL(url).openStream())
		{
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** Where a web page sends the browser (a sign-in page's answer, as the user's WebView would follow it). */
	public static String redirect(final String url) throws Exception
	{
		final HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setInstanceFollowRedirects(false);
		return connection.getResponseCode() == 302 ? connection.getHeaderField("Location") : null;
	}

}
