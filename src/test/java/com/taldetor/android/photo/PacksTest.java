/*
 * Drives the editor from start to finish under Robolectric with native graphics. Each test builds
 * the start screen and feeds it a grey 80x60 JPEG. It then follows the intents the app starts to
 * reach the editor and its pick screens. It checks the folder and name of the downloaded file and
 * the colours of the picture the editor exports. Screens are built from recorded intents, with the
 * main looper idled after each build. started drains the application's queue of started intents
 * until one of the wanted class appears. Pixels are compared through near, because JPEG encoding
 * shifts colours slightly.
 */
package com.taldetor.android.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.taldetor.android.api.activity.Await;

import java.io.File;
import java.io.FileOutputStream;

import garteto.StubServer;
import garteto.imageloader.FeedEntry;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The downloadable packs of the editor, from the start screen with a JPEG: each pick downloads
 * from the content hosts' stand-in, lands in its folder and shows in the exported picture.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PacksTest
{
	/**
	 * Mid grey fills the picked photo, so any exported pixel far from it shows where a mask,
	 * clip-art, frame or shape landed.
	 */
	static final int GREY = Color.rgb(128, 128, 128);
	/**
	 * Class name of the screen the editor's export starts; the picture path is read from that
	 * intent's "path" extra.
	 */
	static final String UPLOAD = "com.taldetor.android.gallery.activity.GalleryUploadActivity";

	/**
	 * Runs once before any test of the class, so the server is already running when the first
	 * screen is built.
	 */
	@BeforeClass
	public static void startServer() throws Exception
	{
		StubServer.start();
	}

	@SuppressWarnings("unchecked")
	static Activity build(final Intent intent) throws Exception
	{
		// Resolves the activity class from the intent's component name, so a test can follow any
		// screen the app starts without naming its class. The cast is unchecked for that reason.
		final Activity a = Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent)
				.setup().get();
		// Runs the work posted to the main looper during setup, so lists and views are filled
		// before the caller touches them.
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	/** A grey JPEG picked on the start screen's photo button opens the editor. */
	static Activity editor() throws Exception
	{
		// Reports external storage as mounted, because every folder the tests check hangs off
		// Environment.getExternalStorageDirectory.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		final Bitmap b = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
		b.eraseColor(GREY);
		final File jpeg = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
		try (FileOutputStream out = new FileOutputStream(jpeg))
		{
			// Quality 95 keeps the decoded pixels close enough to GREY for near to match the
			// photo's centre later.
			b.compress(Bitmap.CompressFormat.JPEG, 95, out);
		}
		final Activity start = build(new Intent().setClassName(RuntimeEnvironment.getApplication(),
				"com.taldetor.android.photo.picsinphoto.StartActivity"));
		start.findViewById(R.id.start_button_photo).performClick();
		// Instead of building the pick screen, the test answers its request directly with the
		// JPEG's path and a type extra, as a result from that screen would.
		final Intent pick = shadowOf(start).getNextStartedActivityForResult().intent;
		shadowOf(start).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("path", jpeg.getAbsolutePath()).putExtra("type", 2));
		// The start screen launches the editor in response to that result; started waits until
		// that launch is recorded.
		return build(started("com.taldetor.android.photo.MainActivity"));
	}

	/** The picture the editor's export hands to the upload screen. */
	static Bitmap exported(final Activity editor) throws Exception
	{
		editor.findViewById(R.id.exportToGoo).performClick();
		return BitmapFactory.decodeFile(started(UPLOAD).getStringExtra("path"));
	}

	/**
	 * Each colour channel must differ by less than 12, and alpha is ignored. For example, GREY
	 * against rgb(139,128,128) matches, but against rgb(140,128,128) it does not.
	 */
	static boolean near(final int a, final int b)
	{
		return (Math.abs(Color.red(a) - Color.red(b)) < 12) && (Math.abs(Color.green(a) - Color.green(b)) < 12)
				&& (Math.abs(Color.blue(a) - Color.blue(b)) < 12);
	}

	@Test
	public void maskDownloadsAndFramesThePicture() throws Exception
	{
		final Activity editor = editor();
		((AdapterView<?>) editor.findViewById(R.id.borderGallery)).performItemClick(null, 10, 10);
		((AdapterView<?>) editor.findViewById(R.id.maskGallery)).performItemClick(null, 0, 0);
		// The mask is expected at <external storage>/<app_tag>/<inst_folder_name>/mask_1.png.
		final File mask = new File(folder(editor, R.string.app_tag, R.string.inst_folder_name), "mask_1.png");
		// Waits until the file has content and the editor's progress dialog has closed, so the
		// mask is both on disk and applied before its colour is read.
		Await.until(() -> mask.length() > 0 && !((MainActivity) editor).progressDialog.isShowing());
		final int maskColor = BitmapFactory.decodeFile(mask.getPath()).getPixel(0, 0);

		editor.findViewById(R.id.doneMask).performClick();
		final Bitmap picture = exported(editor);
		// One pixel in from the corner must take the mask's colour, while the centre keeps the
		// grey photo.
		assertTrue(near(maskColor, picture.getPixel(1, 1)));
		assertTrue(near(GREY, picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2)));
	}

	/**
	 * Opens the category screen of this editor menu entry, picks the category of this name there and
	 * an item on the item screen the editor opens then, hands the item's result to the editor and
	 * returns it.
	 */
	static Intent pick(final Activity editor, final int menu, final int rows, final int name, final int grid, final int item) throws Exception
	{
		((AdapterView<?>) editor.findViewById(R.id.borderGallery)).performItemClick(null, menu, menu);
		final Intent categories = shadowOf(editor).getNextStartedActivityForResult().intent;
		final Activity list = build(categories);
		final AdapterView<?> categoryList = list.findViewById(rows);
		// The named category must be in the list: this loop stops only at a row whose display name
		// equals the resource string.
		int row = 0;
		while (!editor.getString(name).equals(((FeedEntry) categoryList.getAdapter().getItem(row)).getDisplayName()))
		{
			row++;
		}
		categoryList.performItemClick(null, row, row);
		// Passes the category screen's own result code and intent to the editor, which answers by
		// starting the item screen read next.
		shadowOf(editor).receiveResult(categories, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
		final Intent items = shadowOf(editor).getNextStartedActivityForResult().intent;
		final Activity screen = build(items);
		((AdapterView<?>) screen.findViewById(grid)).performItemClick(null, item, item);
		// The item click may finish the screen only after its download, so the test polls until
		// the screen is finishing before reading its result.
		Await.until(screen::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		shadowOf(editor).receiveResult(items, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
		// Callers read the file path and type from this intent, e.g. "clipartPath" or "path".
		return shadowOf(screen).getResultIntent();
	}

	/**
	 * Chains the named string resources under external storage. For example, (budle_folder,
	 * bundle_ver_dir) gives <external>/<budle_folder>/<bundle_ver_dir>.
	 */
	static File folder(final Activity a, final int... names)
	{
		File f = Environment.getExternalStorageDirectory();
		for (final int name : names)
		{
			f = new File(f, a.getString(name));
		}
		return f;
	}

	/**
	 * Scans every pixel, so the cost is width times height calls to getPixel; the count uses
	 * near's tolerance, not exact equality.
	 */
	static int count(final Bitmap b, final int color)
	{
		int n = 0;
		for (int x = 0; x < b.getWidth(); x++)
		{
			for (int y = 0; y < b.getHeight(); y++)
			{
				n += near(color, b.getPixel(x, y)) ? 1 : 0;
			}
		}
		return n;
	}

	@Test
	public void pngClipartDownloadsAndIsPlaced() throws Exception
	{
		final Activity editor = editor();
		final String path = pick(editor, 5, R.id.category_selector, R.string.category_accessories, R.id.feed_selector, 0).getStringExtra("clipartPath");
		assertEquals(new File(folder(editor, R.string.budle_folder, R.string.bundle_ver_dir), "accessories_clipart_1"), new File(path));
		// The clip-art pixel at (32,32) is taken as its colour, which the export must then contain
		// somewhere.
		final int color = BitmapFactory.decodeFile(path).getPixel(32, 32);
		editor.findViewById(R.id.cancelCallout).performClick();
		assertTrue(count(exported(editor), color) > 0);
	}

	@Test
	public void svgClipartDownloadsAndIsPlaced() throws Exception
	{
		final Activity editor = editor();
		final Intent result = pick(editor, 5, R.id.category_selector, R.string.category_doodle_1, R.id.feed_selector, 1);
		// -1 is the fallback if the extra is absent; the SVG pick must report type 1.
		assertEquals(1, result.getIntExtra("clipartType", -1));
		final File svg = new File(result.getStringExtra("clipartPath"));
		assertEquals(new File(folder(editor, R.string.budle_folder, R.string.bundle_ver_dir), "doodle_clipart_2_1"), svg);
		final String text = new String(java.nio.file.Files.readAllBytes(svg.toPath()), "UTF-8");
		// Takes the seven characters after the first fill=" attribute, a '#' and six hex digits,
		// and parses them as the colour. For example, fill="#00ff00" yields "#00ff00".
		final int color = Color.parseColor(text.substring(text.indexOf("fill=\"") + 6, text.indexOf("fill=\"") + 13));
		editor.findViewById(R.id.cancelCallout).performClick();
		assertTrue(count(exported(editor), color) > 0);
	}

	@Test
	public void frameDownloadsAndFramesThePicture() throws Exception
	{
		final Activity editor = editor();
		final String path = pick(editor, 7, R.id.categories, R.string.category_simple, R.id.grid, 0).getStringExtra("path");
		assertEquals(new File(folder(editor, R.string.app_data, R.string.package_s), "simple_frame_frame_3"), new File(path));
		final Bitmap frame = BitmapFactory.decodeFile(path);
		editor.findViewById(R.id.frameDone).performClick();
		// Closing the frame starts work behind the progress dialog; exporting before it closes
		// would capture the unframed picture.
		Await.until(() -> !((MainActivity) editor).progressDialog.isShowing());
		final Bitmap picture = exported(editor);
		// The export is at the frame's size, no smaller than the 80x60 photo.
		assertTrue(picture.getWidth() == frame.getWidth() && picture.getHeight() == frame.getHeight() && picture.getWidth() >= 80 && picture.getHeight() >= 60);
		// The export's corner, one pixel in, must match the frame's top-left pixel, while the
		// centre stays grey.
		assertTrue(near(frame.getPixel(0, 0), picture.getPixel(1, 1)));
		assertTrue(near(GREY, picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2)));
	}

	/** The first screen of this class the app started since the last look. */
	static Intent started(final String className) throws Exception
	{
		// A one-element array lets the lambda keep the intent it took. Each check removes the next
		// started intent, so intents of other classes before the match are dropped.
		final Intent[] next = new Intent[1];
		Await.until(() -> ((next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)
				&& next[0].getComponent().getClassName().equals(className));
		return next[0];
	}

	@Test
	public void downloadedShapeIsDrawnOnThePhoto() throws Exception
	{
		final Activity editor = editor();
		((AdapterView<?>) editor.findViewById(R.id.borderGallery)).performItemClick(null, 3, 3);
		// This menu position makes the editor start the drawing screen, which is built from the
		// recorded intent.
		final Activity drawing = build(started("com.taldetor.android.photo.draw.DrawingActivity"));
		((AdapterView<?>) drawing.findViewById(R.id.gallery)).performItemClick(null, 3, 3);
		final Intent shapes = shadowOf(drawing).getNextStartedActivityForResult().intent;
		final Activity screen = build(shapes);
		((AdapterView<?>) screen.findViewById(R.id.shapesScroll)).performItemClick(null, 3, 3);
		Await.until(screen::isFinishing);
		final File shape = new File(shadowOf(screen).getResultIntent().getStringExtra("path"));
		// The downloaded shape is expected under <external>/<savedOnSdCardDir>/<shapes> as
		// andrawing_shape_1.
		assertEquals(new File(folder(screen, R.string.savedOnSdCardDir, R.string.shapes), "andrawing_shape_1"), shape);
		shadowOf(drawing).receiveResult(shapes, Activity.RESULT_OK, shadowOf(screen).getResultIntent());

		// Draw mode, a shape dragged open, then a tap beside it that sets it into the picture.
		drawing.findViewById(R.id.DrawButton).performClick();
		final View canvas = ((ViewGroup) drawing.findViewById(R.id.canvasContainer)).getChildAt(0);
		// Event times start at the current uptime. The drag uses down time t, and the tap uses
		// t+200 so that it reads as a separate gesture.
		final long t = SystemClock.uptimeMillis();
		canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 120, 20, 0));
		canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 200, 110, 0));
		canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 200, 110, 0));
		canvas.dispatchTouchEvent(MotionEvent.obtain(t + 200, t + 200, MotionEvent.ACTION_DOWN, 10, 120, 0));
		canvas.dispatchTouchEvent(MotionEvent.obtain(t + 200, t + 250, MotionEvent.ACTION_UP, 10, 120, 0));
		// clickMenuItem returns false when the item is not handled, so the assert requires that
		// menu entry to run; the upload screen it leads to carries the picture's path.
		assertTrue(shadowOf(drawing).clickMenuItem(3));
		final Bitmap picture = BitmapFactory.decodeFile(started(UPLOAD).getStringExtra("path"));
		// Passes when at least one pixel is not near GREY, i.e. the shape changed part of the
		// photo.
		assertTrue(picture.getWidth() * picture.getHeight() > count(picture, GREY));
	}
}
