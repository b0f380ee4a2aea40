package com.taldetor.android.photo.picsinphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.taldetor.android.api.activity.Await;
import com.taldetor.android.photo.R;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import garteto.social2.SocialIntents;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The image picker as the start screen opens it (photo button), one of its photo sources, and the
 * pick handed back through the picker to the start screen, which opens the editor. Also the small
 * steps the source tests share: a JPEG made here, waiting for a screen's background work, and a
 * web sign-in page answered as the user's approval would (its redirect handed to the page's
 * WebViewClient).
 */
public final class SourceFlow
{
	public Activity start;
	public FirstActivity picker;
	private ShadowActivity.IntentForResult toPicker;
	/** The source screen the picker started. */
	public ShadowActivity.IntentForResult toSource;

	/** Start screen, photo button, the picker, then the picker's source button. */
	public static SourceFlow open(final int sourceButton) throws Exception
	{
		final SourceFlow flow = new SourceFlow();
		flow.start = AppStart.start(AppStart.launcherIntent());
		flow.start.findViewById(R.id.start_button_photo).performClick();
		flow.toPicker = nextStarted(flow.start);
		flow.picker = Robolectric.buildActivity(FirstActivity.class, flow.toPicker.intent).setup().get();
		flow.picker.findViewById(sourceButton).performClick();
		flow.toSource = nextStarted(flow.picker);
		return flow;
	}

	/** The source screen's result into the picker, the picker's into the start screen: the editor it opens. */
	public Intent pick(final Activity source) throws Exception
	{
		assertEquals(Activity.RESULT_OK, shadowOf(source).getResultCode());
		return pick(shadowOf(source).getResultIntent());
	}

	/** The source's pick (its result) through the picker and the start screen: the editor it opens. */
	public Intent pick(final Intent picked) throws Exception
	{
		shadowOf(picker).receiveResult(toSource.intent, Activity.RESULT_OK, picked);
		Await.until(() -> picker.isFinishing());
		shadowOf(start).receiveResult(toPicker.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		final Intent editor = shadowOf(start).getNextStartedActivity();
		assertEquals("com.taldetor.android.photo.MainActivity", editor.getComponent().getClassName());
		return editor;
	}

	@SuppressWarnings("unchecked")
	public static <T extends Activity> T build(final Intent intent) throws Exception
	{
		final T screen = (T) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
				.setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return screen;
	}

	/**
	 * The screen started for a result next (background work may start it); plain starts, which
	 * Robolectric lists there too with request code -1, are passed over.
	 */
	public static ShadowActivity.IntentForResult nextStarted(final Activity activity) throws Exception
	{
		Await.until(() -> {
			while (shadowOf(activity).peekNextStartedActivityForResult() != null
					&& shadowOf(activity).peekNextStartedActivityForResult().requestCode < 0)
			{
				shadowOf(activity).getNextStartedActivityForResult();
			}
			return shadowOf(activity).peekNextStartedActivityForResult() != null;
		});
		return shadowOf(activity).getNextStartedActivityForResult();
	}

	/** The sign-in page the screen's WebView loads, approved: the page's redirect goes to the WebViewClient. */
	public static void approve(final Activity page, final int webView) throws Exception
	{
		final WebView view = (WebView) page.findViewById(webView);
		final HttpURLConnection c = (HttpURLConnection) new URL(shadowOf(view).getLastLoadedUrl()).openConnection();
		c.setInstanceFollowRedirects(false);
		final String location = c.getHeaderField("Location");
		assertNotNull("the page redirects", location);
		shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, location);
	}

	/** The share screen for the image as the app opens it (SocialIntents.shareViaTaldetor), its row of that title tapped. */
	public static ShadowActivity.IntentForResult share(final File image, final String row) throws Exception
	{
		final Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		SocialIntents.shareViaTaldetor(caller, Uri.fromFile(image).toString(), "Photo");
		final Activity share = build(shadowOf(caller).getNextStartedActivity());
		final ListView list = (ListView) share.findViewById(R.id.share_export_list_view);
		for (int i = 0; i < list.getAdapter().getCount(); i++)
		{
			final View view = list.getAdapter().getView(i, null, list);
			final TextView text = (TextView) view.findViewById(R.id.export_category_item_text);
			if (text != null && row.equals(text.getText().toString()))
			{
				view.performClick();
				return nextStarted(share);
			}
		}
		throw new AssertionError("no row " + row);
	}

	/** The editor opens the picked picture: a file, the JPEG made here. */
	public static void assertPicture(final Intent editor, final int color)
	{
		final Bitmap bitmap = BitmapFactory.decodeFile(editor.getStringExtra("path"));
		assertEquals(24, bitmap.getWidth());
		final int pixel = bitmap.getPixel(12, 8);
		assertTrue(Math.abs(Color.red(pixel) - Color.red(color)) + Math.abs(Color.green(pixel) - Color.green(color))
				+ Math.abs(Color.blue(pixel) - Color.blue(color)) < 40);
	}

	/** A JPEG of one colour. */
	public static File jpeg(final String name, final int color) throws Exception
	{
		final Bitmap bitmap = Bitmap.createBitmap(24, 16, Bitmap.Config.ARGB_8888);
		new Canvas(bitmap).drawColor(color);
		final File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".jpg");
		final FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		return file;
	}
}
