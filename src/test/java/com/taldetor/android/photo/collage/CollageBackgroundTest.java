package com.taldetor.android.photo.collage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;

import com.taldetor.android.AppSettings;
import com.taldetor.android.photo.MainActivity;
import com.taldetor.android.photo.R;
import com.taldetor.android.photo.picsinphoto.StartActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import garteto.StubServer;
import garteto.ads.AdConfig;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Collage backgrounds: a bought shop package's backgrounds are offered and a pick returns its file;
 * the downloadable ones fill the grid and a pick opens the editor on it.
 */
@RunWith(RobolectricTestRunner.class)
public class CollageBackgroundTest
{
	/** Writes a shop package file: an index line, then the entries' bytes. */
	static void writePackage(final File file, final String[] names, final byte[][] data) throws Exception
	{
		final JSONArray index = new JSONArray();
		for (int i = 0; i < names.length; i++)
		{
			index.put(new JSONObject().put("name", names[i]).put("size", data[i].length));
		}
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file))
		{
			out.write((index.toString() + "\n").getBytes(StandardCharsets.UTF_8));
			for (final byte[] d : data)
			{
				out.write(d);
			}
		}
	}

	@Test
	public void backgroundOfABoughtPackageIsReturned() throws Exception
	{
		final Activity context = Robolectric.buildActivity(Activity.class).get();
		final String pack = "bgpack";
		AdConfig.applyItems(new JSONArray().put(new JSONObject().put("item_type", pack).put("name", "Backgrounds")));

		final byte[] background = { 1, 2, 3, 4, 5 };
		final JSONObject json = new JSONObject().put("name", "Backgrounds").put("collage_backgrounds", new JSONArray()
				.put(new JSONObject().put("icon", "bg1_icon.png").put("item", "bg1.png").put("type", "image")));
		final File packageFile = new File(Environment.getExternalStorageDirectory(), context.getString(R.string.media_path) + "/"
				+ context.getString(R.string.sub_path) + "/" + context.getString(R.string.shop) + "/" + pack);
		writePackage(packageFile, new String[] { pack + ".json", "bg1_icon.png", "bg1.png" },
				new byte[][] { json.toString().getBytes(StandardCharsets.UTF_8), new byte[] { 9 }, background });

		final SelectCollageBgActivity activity = Robolectric.buildActivity(SelectCollageBgActivity.class).setup().get();
		final GridView grid = activity.findViewById(R.id.collageBgGrid);
		assertEquals(1, activity.shopItemCount);

		grid.performItemClick(null, 0, 0);
		final ShadowActivity shadow = shadowOf(activity);
		for (int i = 0; (i < 100) && !activity.isFinishing(); i++)
		{
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertEquals(Activity.RESULT_OK, shadow.getResultCode());
		final File result = new File(shadow.getResultIntent().getStringExtra("path"));
		assertArrayEquals(background, Files.readAllBytes(result.toPath()));
	}

	@Test
	public void downloadableBackgroundsFillTheGridAndThePickedOneOpensTheEditor() throws Exception
	{
		StubServer.start();
		final StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		start.findViewById(R.id.start_button_collage).performClick();
		((ViewGroup) shadowOf(start.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(2).performClick();
		final Intent select = shadowOf(start).getNextStartedActivityForResult().intent;
		final SelectCollageBgActivity activity = Robolectric.buildActivity(SelectCollageBgActivity.class, select).setup().get();
		final GridView grid = activity.findViewById(R.id.collageBgGrid);
		final ImageView[] thumbs = new ImageView[CollageResources.defaultIndex];
		assertEquals(activity.shopItemCount + thumbs.length, grid.getAdapter().getCount());
		for (int i = 0; i < thumbs.length; i++)
		{
			thumbs[i] = grid.getAdapter().getView(activity.shopItemCount + i, null, grid).findViewById(R.id.feed_entry_icon);
		}
		for (int i = 0; (i < 200) && !Arrays.stream(thumbs).allMatch(CollageBackgroundTest::loaded); i++)
		{
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
		assertTrue(Arrays.stream(thumbs).allMatch(CollageBackgroundTest::loaded));
		final int thumbColor = ((BitmapDrawable) thumbs[0].getDrawable()).getBitmap().getPixel(8, 8);

		grid.performItemClick(null, activity.shopItemCount, activity.shopItemCount);
		for (int i = 0; (i < 200) && !activity.isFinishing(); i++)
		{
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
		shadowOf(start).receiveResult(select, Activity.RESULT_OK, shadowOf(activity).getResultIntent());
		final Intent editor = shadowOf(start).getNextStartedActivity();
		assertEquals("com.taldetor.android.photo.MainActivity", editor.getComponent().getClassName());
		assertEquals(2, editor.getIntExtra("mode", -1));
		final int color = BitmapFactory.decodeFile(editor.getStringExtra("path")).getPixel(32, 32);
		assertTrue(Math.abs(Color.red(color) - Color.red(thumbColor)) + Math.abs(Color.blue(color) - Color.blue(thumbColor)) < 24);
		Robolectric.buildActivity(MainActivity.class, editor).setup();
		assertEquals(editor.getStringExtra("path"), AppSettings.getInstance().getCurrentPath());
	}

	/** A thumb shows a downloaded bitmap (16 pixels wide) rather than the 64-pixel loading picture. */
	static boolean loaded(final ImageView thumb)
	{
		return (thumb.getDrawable() instanceof BitmapDrawable) && (((BitmapDrawable) thumb.getDrawable()).getBitmap().getWidth() == 16);
	}
}
