/*
 * Robolectric tests of the collage background selector and of the collage flow built on it. One
 * test writes a shop package into external storage in the format writePackage produces, a JSON
 * index line followed by the entries' bytes back to back, and checks that the picked background
 * comes back byte for byte. Another drives the start screen, the selector, the editor, the photo
 * preview and the export in turn, handing each screen's result to the screen that started it
 * through Robolectric shadows. Asynchronous work is awaited by idling the main looper and sleeping
 * in bounded loops, and the last two tests check that the preview and crop screens finish when the
 * path names no file.
 */
package com.taldetor.android.photo.collage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Collage backgrounds: a bought shop package's backgrounds are offered and a pick returns its file;
 * the downloadable ones fill the grid (at 480x800) and a pick opens the editor on it, where a collage
 * made on it keeps its size.
 */
@RunWith(RobolectricTestRunner.class)
public class CollageBackgroundTest
{
	/** Writes a shop package file: an index line, then the entries' bytes. */
	static void writePackage(final File file, final String[] names, final byte[][] data) throws Exception
	{
		// Each index entry records an entry's name and byte length in the order the bytes follow,
		// so three entries of sizes n, 1 and 5 sit at offsets 0, n and n+1 after the newline;
		// names and data must be the same length, or a shorter data array throws
		// ArrayIndexOutOfBoundsException.
		final JSONArray index = new JSONArray();
		for (int i = 0; i < names.length; i++)
		{
			index.put(new JSONObject().put("name", names[i]).put("size", data[i].length));
		}
		// The result of mkdirs is ignored; if the folders cannot be made, the FileOutputStream
		// below throws instead.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file))
		{
			// The index is a single UTF-8 line ended by a newline, and the raw entry bytes follow
			// with no separators.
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
		// The shop item list gets one entry whose item_type equals pack, the same string used
		// below as the package file's name.
		AdConfig.applyItems(new JSONArray().put(new JSONObject().put("item_type", pack).put("name", "Backgrounds")));

		final byte[] background = { 1, 2, 3, 4, 5 };
		// The package JSON lists one background, and its "icon" and "item" names match the second
		// and third entries written into the file.
		final JSONObject json = new JSONObject().put("name", "Backgrounds").put("collage_backgrounds", new JSONArray()
				.put(new JSONObject().put("icon", "bg1_icon.png").put("item", "bg1.png").put("type", "image")));
		// The path is external storage followed by the media_path, sub_path and shop string
		// resources, with the pack name as the file name.
		final File packageFile = new File(Environment.getExternalStorageDirectory(), context.getString(R.string.media_path) + "/"
				+ context.getString(R.string.sub_path) + "/" + context.getString(R.string.shop) + "/" + pack);
		writePackage(packageFile, new String[] { pack + ".json", "bg1_icon.png", "bg1.png" },
				new byte[][] { json.toString().getBytes(StandardCharsets.UTF_8), new byte[] { 9 }, background });

		final SelectCollageBgActivity activity = Robolectric.buildActivity(SelectCollageBgActivity.class).setup().get();
		final GridView grid = activity.findViewById(R.id.collageBgGrid);
		// The one background in the package is counted as the single shop item.
		assertEquals(1, activity.shopItemCount);

		// Shop items come first in the grid, so position 0 is the package's background; the second
		// test offsets the downloadable ones by shopItemCount for the same reason.
		grid.performItemClick(null, 0, 0);
		final ShadowActivity shadow = shadowOf(activity);
		// The pick finishes the activity only after background work, so the loop idles the main
		// looper up to 100 times with 50 ms sleeps, about five seconds, and stops as soon as it is
		// finishing.
		for (int i = 0; (i < 100) && !activity.isFinishing(); i++)
		{
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertEquals(Activity.RESULT_OK, shadow.getResultCode());
		final File result = new File(shadow.getResultIntent().getStringExtra("path"));
		// The returned file must hold exactly the five bytes stored as bg1.png, so the entry is
		// cut out of the package at the right offset and length.
		assertArrayEquals(background, Files.readAllBytes(result.toPath()));
	}

	@Test
	public void downloadableBackgroundsFillTheGridAndACollageIsMadeOnThePickedOne() throws Exception
	{
		StubServer.start();
		// At hdpi a density of 1.5 turns 320x533 dp into 480x800 pixels (320 × 1.5 = 480, 533 ×
		// 1.5 ≈ 800).
		RuntimeEnvironment.setQualifiers("w320dp-h533dp-hdpi");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		final StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		start.findViewById(R.id.start_button_collage).performClick();
		((ViewGroup) shadowOf(start.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(2).performClick();
		final Intent select = shadowOf(start).getNextStartedActivityForResult().intent;
		final SelectCollageBgActivity activity = Robolectric.buildActivity(SelectCollageBgActivity.class, select).setup().get();
		final GridView grid = activity.findViewById(R.id.collageBgGrid);
		// One thumb is expected per downloadable background, CollageResources.defaultIndex of
		// them, placed after the shop items in the adapter.
		final ImageView[] thumbs = new ImageView[CollageResources.defaultIndex];
		assertEquals(activity.shopItemCount + thumbs.length, grid.getAdapter().getCount());
		for (int i = 0; i < thumbs.length; i++)
		{
			thumbs[i] = grid.getAdapter().getView(activity.shopItemCount + i, null, grid).findViewById(R.id.feed_entry_icon);
		}
		// The loop polls up to 200 times at 25 ms, about five seconds, until every thumb holds a
		// 16-pixel downloaded bitmap.
		for (int i = 0; (i < 200) && !Arrays.stream(thumbs).allMatch(CollageBackgroundTest::loaded); i++)
		{
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
		assertTrue(Arrays.stream(thumbs).allMatch(CollageBackgroundTest::loaded));
		// At 480x800 the thumbs stand in columns, each large enough to be seen.
		assertTrue(grid.getNumColumns() > 1 && thumbs[0].getHeight() >= 48 * activity.getResources().getDisplayMetrics().density);
		// The point (8, 8) lies inside the 16-pixel thumb and is used as the colour the full
		// background must match.
		final int thumbColor = ((BitmapDrawable) thumbs[0].getDrawable()).getBitmap().getPixel(8, 8);

		grid.performItemClick(null, activity.shopItemCount, activity.shopItemCount);
		for (int i = 0; (i < 200) && !activity.isFinishing(); i++)
		{
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
		// Each screen here is built on its own, so the selector's result is handed to the start
		// screen by hand under the original request intent, which lets the start screen open the
		// editor.
		shadowOf(start).receiveResult(select, Activity.RESULT_OK, shadowOf(activity).getResultIntent());
		final Intent editor = shadowOf(start).getNextStartedActivity();
		assertEquals("com.taldetor.android.photo.MainActivity", editor.getComponent().getClassName());
		assertEquals(2, editor.getIntExtra("mode", -1));
		final Bitmap background = BitmapFactory.decodeFile(editor.getStringExtra("path"));
		final int color = background.getPixel(32, 32);
		// The summed red and blue differences must stay under 24, so the full background only has
		// to come close to the thumb's colour rather than equal it; green is not compared.
		assertTrue(Math.abs(Color.red(color) - Color.red(thumbColor)) + Math.abs(Color.blue(color) - Color.blue(thumbColor)) < 24);
		final MainActivity collage = Robolectric.buildActivity(MainActivity.class, editor).setup().get();
		// Building the editor is what must make the app-wide current path the picked background
		// file.
		assertEquals(editor.getStringExtra("path"), AppSettings.getInstance().getCurrentPath());

		// A 200x160 photo picked for the collage is placed on the background; the export keeps the background's size.
		final Intent pick = shadowOf(collage).getNextStartedActivityForResult().intent;
		shadowOf(collage).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("path", photo()));
		final Intent preview = shadowOf(collage).getNextStartedActivityForResult().intent;
		// The preview screen is built from the editor's request intent, confirmed with its done
		// button, and its result is handed back in the same way.
		final Activity photoScreen = Robolectric.buildActivity(CollagePreviewActivity.class, preview).setup().get();
		photoScreen.findViewById(R.id.collage_preview_done_btn).performClick();
		shadowOf(collage).receiveResult(preview, Activity.RESULT_OK, shadowOf(photoScreen).getResultIntent());
		// After the callout is dismissed, earlier started activities are cleared, so the first
		// activity found after export is the upload.
		collage.findViewById(R.id.cancelCallout).performClick();
		shadowOf(collage).clearNextStartedActivities();
		collage.findViewById(R.id.exportToGoo).performClick();
		Intent upload = null;
		// The export runs in the background, so the loop polls up to 200 times at 25 ms until the
		// upload activity is started.
		for (int i = 0; (i < 200) && ((upload = shadowOf(collage).getNextStartedActivity()) == null); i++)
		{
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
		final Bitmap made = BitmapFactory.decodeFile(upload.getStringExtra("path"));
		// The export must match the background's size and be at least 200x160, large enough for
		// the whole photo.
		assertTrue(made.getWidth() == background.getWidth() && made.getHeight() == background.getHeight() && made.getWidth() >= 200
				&& made.getHeight() >= 160);
		final int[] pixels = new int[made.getWidth() * made.getHeight()];
		made.getPixels(pixels, 0, made.getWidth(), 0, 0, made.getWidth(), made.getHeight());
		// Since the photo is pure green, a single exact Color.GREEN pixel shows it was drawn onto
		// the background.
		assertTrue(Arrays.stream(pixels).anyMatch(pixel -> pixel == Color.GREEN));
	}

	@Test
	public void photoThatCannotBeReadClosesThePhotoScreen() throws Exception
	{
		// The file is never written, so the path points to nothing.
		final File missing = new File(RuntimeEnvironment.getApplication().getCacheDir(), "no_such_photo.png");
		final Intent open = new Intent().putExtra("path", missing.getPath()).putExtra("degree", 0);
		final Activity photoScreen = Robolectric.buildActivity(CollagePreviewActivity.class, open).setup().get();
		assertTrue("the screen closes instead of showing no photo", photoScreen.isFinishing());
	}

	@Test
	public void shapeCropOfAPhotoThatCannotBeReadClosesTheCropScreen() throws Exception
	{
		final File missing = new File(RuntimeEnvironment.getApplication().getCacheDir(), "no_such_photo.png");
		// The shape, width and height extras are given as they stand; only the missing image
		// decides the outcome.
		final Intent open = new Intent().putExtra("imagePath", missing.getPath()).putExtra("shape", 1).putExtra("width", 600).putExtra("height", 450);
		final Activity cropScreen = Robolectric.buildActivity(CollageCropActivity.class, open).setup().get();
		assertTrue("the screen closes instead of crashing", cropScreen.isFinishing());
	}

	/** A green 200x160 photo. */
	static String photo() throws Exception
	{
		// Written as PNG, which is lossless, the pixels keep exactly Color.GREEN when decoded, and
		// the export check depends on that.
		final Bitmap photo = Bitmap.createBitmap(200, 160, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.GREEN);
		final File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "collage_photo.png");
		try (FileOutputStream out = new FileOutputStream(file))
		{
			photo.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file.getPath();
	}

	/** A thumb shows a downloaded bitmap (16 pixels wide) rather than the 64-pixel loading picture. */
	static boolean loaded(final ImageView thumb)
	{
		// The instanceof test comes first, so a placeholder that is not a BitmapDrawable yields
		// false instead of a ClassCastException; the width of 16 then tells a downloaded thumb
		// from the 64-pixel loading picture.
		return (thumb.getDrawable() instanceof BitmapDrawable) && (((BitmapDrawable) thumb.getDrawable()).getBitmap().getWidth() == 16);
	}
}
