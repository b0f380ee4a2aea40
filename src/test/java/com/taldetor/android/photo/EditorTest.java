/*
 * Opens the photo editor on a small generated picture and drives its tools, menus and follow-up
 * screens, checking the pixels of the pictures the editor writes out. open builds the editor and
 * keeps its controller in a static field, which closeEditor tears down after each test. Screens
 * the editor starts for a result are built or answered by hand with receiveResult. Screens started
 * from the editor's background threads are waited for by polling the main looper. Pictures are
 * read back from the path the editor stores in AppSettings or from the path extra of the screen it
 * starts.
 */
package com.taldetor.android.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.taldetor.android.AppSettings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Opens the editor on a small picture and runs its jobs through the screens and views. The
 * screens are reached by class name, so this class compiles whatever else of the tree does.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest
{
	/**
	 * Used both as the intent's component and, through Class.forName, as the class to build.
	 */
	static final String EDITOR = "com.taldetor.android.photo.MainActivity";

	static String writePicture() throws Exception
	{
		// 40 by 20 is the size most tests assume, as in the 20 by 40 result of a rotation.
		return writePicture(40, 20);
	}

	/** A picture whose left half is red and right half blue. */
	static String writePicture(int width, int height) throws Exception
	{
		Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		new Canvas(b).drawColor(Color.RED);
		// Starts at width / 2, so for 40 pixels x 0 to 19 stay red and 20 to 39 turn blue.
		for (int x = width / 2; x < width; x++)
			for (int y = 0; y < height; y++)
				b.setPixel(x, y, Color.BLUE);
		// Every call writes the same file name in the cache directory, so a new picture replaces
		// the last one.
		File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "editor_test.png");
		FileOutputStream out = new FileOutputStream(f);
		// PNG is lossless, so the exact RED and BLUE values survive, which pixelsOf and
		// changedPixels depend on; the quality 100 is ignored for PNG.
		b.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return f.getAbsolutePath();
	}

	static Bitmap decode(String path) throws Exception
	{
		FileInputStream in = new FileInputStream(path);
		// The stream is closed in finally, whether decoding succeeds or throws.
		try
		{
			return BitmapFactory.decodeStream(in);
		}
		finally
		{
			in.close();
		}
	}

	/** The editor of the running test; it is closed after each test, which resets its static flags. */
	static ActivityController<Activity> editor;

	@After
	public void closeEditor()
	{
		// Tests that never open the editor leave the field null, so the lifecycle teardown is
		// skipped for them.
		if (editor != null)
			editor.pause().stop().destroy();
		// Cleared so the next test can't tear down an editor it didn't open.
		editor = null;
	}

	@SuppressWarnings("unchecked")
	static Activity open(String path) throws Exception
	{
		// Robolectric's environment reports external storage as mounted before the editor is set
		// up.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), EDITOR);
		intent.putExtra("path", path);
		intent.putExtra("type", 0);
		intent.putExtra("comingFrom", 4);
		// The controller is kept in the static field so closeEditor can run pause, stop and
		// destroy after the test.
		editor = Robolectric.buildActivity((Class<Activity>) Class.forName(EDITOR), intent).setup();
		Activity a = editor.get();
		// Runs the work that setup posted to the main looper, so the editor is ready when
		// returned.
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	static void clickMenu(Activity a, int position)
	{
		AdapterView<?> menu = (AdapterView<?>) a.findViewById(R.id.borderGallery);
		// The position is passed as the id too; the view argument is null because no menu cell is
		// used.
		menu.performItemClick(null, position, position);
	}

	/** Waits for the screen a background thread of the editor starts. */
	static Intent nextStarted(Activity a) throws Exception
	{
		Intent started = null;
		// Polls up to 200 times at 25 ms, about 5 seconds, idling the main looper each round so
		// work posted back by the background thread runs; returns null if nothing has started by
		// then.
		for (int i = 0; i < 200 && started == null; i++)
		{
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
			started = shadowOf(a).getNextStartedActivity();
		}
		return started;
	}

	static Activity build(Intent started) throws Exception
	{
		// The class comes from the intent's component name, so no screen class is referenced at
		// compile time.
		Activity screen = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return screen;
	}

	@Test
	public void opensThePictureWithTheMenu() throws Exception
	{
		String path = writePicture();
		Activity a = open(path);
		ViewGroup host = (ViewGroup) a.findViewById(R.id.mainLineaLayout);
		// One child in the host layout: the editor's view, which the sticker test later touches.
		assertEquals(1, host.getChildCount());
		assertEquals(path, AppSettings.getInstance().getCurrentPath());
		// 12 entries in the editor's menu strip; the tests use positions 0 to 5 and 7.
		assertEquals(12, ((AdapterView<?>) a.findViewById(R.id.borderGallery)).getAdapter().getCount());
	}

	@Test
	public void rotateToolTurnsThePicture() throws Exception
	{
		Activity a = open(writePicture());
		clickMenu(a, 0);
		// Menu position 0 starts the tool list for a result with type 1.
		Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(1, started.getIntExtra("type", 0));
		Activity tools = build(started);
		AdapterView<?> list = (AdapterView<?>) tools.findViewById(R.id.tools_list_view);
		list.performItemClick(null, 0, list.getAdapter().getItemId(0));
		// The first tool, at position 0, comes back as selectedTool 1.
		assertEquals(1, shadowOf(tools).getResultIntent().getIntExtra("selectedTool", 0));
		shadowOf(a).receiveResult(started, Activity.RESULT_OK, shadowOf(tools).getResultIntent());

		a.findViewById(R.id.buttonRotateRight).performClick();
		a.findViewById(R.id.buttonCloseTool).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		Bitmap saved = decode(AppSettings.getInstance().getCurrentPath());
		assertEquals(20, saved.getWidth());
		// A quarter turn swaps the sides: 40 by 20 becomes 20 by 40 once the tool is closed and
		// the picture saved.
		assertEquals(40, saved.getHeight());
	}

	@Test
	public void resizeToolScalesThePicture() throws Exception
	{
		Activity a = open(writePicture(200, 100));
		clickMenu(a, 0);
		Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
		// selectedTool 3 is answered directly, without the tool list, and brings up the size
		// dialog.
		shadowOf(a).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("selectedTool", 3));
		android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
		((android.widget.EditText) dialog.findViewById(R.id.canvas_edit_width)).setText("100");
		// Height follows width in proportion: 100 of 200 is a half, so a height of 100 becomes 50.
		assertEquals("50", ((android.widget.EditText) dialog.findViewById(R.id.canvas_edit_height)).getText().toString());
		dialog.getButton(android.content.DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		a.findViewById(R.id.buttonCloseTool).performClick();
		Bitmap saved = exported(a);
		assertEquals(100, saved.getWidth());
		assertEquals(50, saved.getHeight());
		// (10, 25) lies in the left, red half and (90, 25) in the right, blue half of the 100-wide
		// result, so scaling kept the halves.
		assertEquals(Color.RED, saved.getPixel(10, 25));
		assertEquals(Color.BLUE, saved.getPixel(90, 25));
	}

	/** Shares the picture with the Share button and returns the copy the upload screen gets. */
	static Bitmap exported(Activity a) throws Exception
	{
		// The upload screen is started from a background thread, so nextStarted waits for it; its
		// path extra is the copy checked.
		a.findViewById(R.id.exportToGoo).performClick();
		return decode(nextStarted(a).getStringExtra("path"));
	}

	static void applyEffect34(Activity a) throws Exception
	{
		// 34 is the colour-matrix effect the catalog lists as "Protanomaly", picked on the effect screen.
		EffectsTest.pick(a, 34);
	}

	@Test
	public void cleanGoesBackToTheOriginalPicture() throws Exception
	{
		String original = writePicture();
		Activity a = open(original);
		applyEffect34(a);
		// menuButtonBack asks for confirmation; the positive button goes back to the original
		// picture.
		a.findViewById(R.id.menuButtonBack).performClick();
		android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
		dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The current path returns to the file first opened, and the drawing gets plain red at (5,
		// 5), with no effect.
		assertEquals(original, AppSettings.getInstance().getCurrentPath());
		assertEquals(Color.RED, savedForDrawing(a).getPixel(5, 5));
	}

	@Test
	public void effectIsKeptWhenTheDrawingOpens() throws Exception
	{
		Activity a = open(writePicture());
		applyEffect34(a);

		int left = savedForDrawing(a).getPixel(5, 5);
		// The effect turns pure red at (5, 5) into about 208 red and 85 green, within 2 either
		// way.
		assertEquals(208, Color.red(left), 2);
		assertEquals(85, Color.green(left), 2);
		// Opening the drawing finishes the editor.
		assertTrue(a.isFinishing());
	}

	@Test
	public void appliedEffectStaysForTheExportAndTheNextEdit() throws Exception
	{
		Activity a = open(writePicture());
		applyEffect34(a);
		// buttonEffectApplyText applies the effect before the picture is exported.
		a.findViewById(R.id.buttonEffectApplyText).performClick();
		int left = exported(a).getPixel(5, 5);
		assertEquals(208, Color.red(left), 2);
		assertEquals(85, Color.green(left), 2);
		// The next edit starts from the same pixel as the export, so the applied effect stays.
		assertEquals(left, savedForDrawing(a).getPixel(5, 5));
	}

	/** Opens the drawing from the menu and returns the picture the editor saved for it. */
	static Bitmap savedForDrawing(Activity a) throws Exception
	{
		// Menu position 3 opens the drawing; it is started from a background thread, so
		// nextStarted waits for it before its path extra is read.
		clickMenu(a, 3);
		return decode(nextStarted(a).getStringExtra("path"));
	}

	@Test
	public void textArtIsDrawnIntoThePicture() throws Exception
	{
		Activity a = open(writePicture());
		clickMenu(a, 2);
		// Menu position 2 starts the text screen for a result.
		Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
		Activity texts = build(started);
		((android.widget.EditText) texts.findViewById(R.id.text_input)).setText("WWW");
		texts.findViewById(R.id.ok_text).performClick();
		assertEquals("WWW", shadowOf(texts).getResultIntent().getStringExtra("text"));
		shadowOf(a).receiveResult(started, Activity.RESULT_OK, shadowOf(texts).getResultIntent());

		// The picture saved afterwards has changed pixels, so this click ends the text tool with
		// the text drawn in.
		a.findViewById(R.id.deleteTextArt).performClick();
		Bitmap saved = savedForDrawing(a);
		assertTrue(changedPixels(saved) > 0);
	}

	/** Pixels that are neither of the two colours of the test picture. */
	static int changedPixels(Bitmap saved)
	{
		// For the 40 by 20 picture that is 800 pixels less the exact red and blue ones; drawn text
		// or shapes, and their blended edges, count as changed.
		return saved.getWidth() * saved.getHeight() - pixelsOf(saved, Color.RED) - pixelsOf(saved, Color.BLUE);
	}

	static int pixelsOf(Bitmap saved, int color)
	{
		int count = 0;
		for (int x = 0; x < saved.getWidth(); x++)
			for (int y = 0; y < saved.getHeight(); y++)
				if (saved.getPixel(x, y) == color)
					count++;
		return count;
	}

	/** Picks category 0 on the category screen and returns the item screen the editor opens then. */
	static Intent categoryThenItems(Activity a, int menu, String categoryScreen, String itemScreen)
	{
		clickMenu(a, menu);
		Intent categories = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(categoryScreen, categories.getComponent().getClassName());
		// Answering category 0 makes the editor start its item screen right away, and that screen
		// is taken off the queue next.
		shadowOf(a).receiveResult(categories, Activity.RESULT_OK, new Intent().putExtra("selectedCategory", 0));
		Intent items = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(itemScreen, items.getComponent().getClassName());
		return items;
	}

	@Test
	public void calloutIsDrawnIntoThePicture() throws Exception
	{
		Activity a = open(writePicture());
		clickMenu(a, 1);
		Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
		// Menu position 1 starts the callout screen.
		assertEquals("com.taldetor.android.photo.callout.SelectCalloutActivity", started.getComponent().getClassName());
		int[] shape = { R.raw.src_3_rect, R.raw.dst_1 };
		// The shape is a pair of raw resources, with style 0 and the text Hi; clicking
		// cancelCallout afterwards still leaves the callout drawn, as the changed pixels show.
		shadowOf(a).receiveResult(started, Activity.RESULT_OK,
				new Intent().putExtra("text", "Hi").putExtra("callout", shape).putExtra("styleIndex", 0));
		a.findViewById(R.id.cancelCallout).performClick();
		assertTrue(changedPixels(savedForDrawing(a)) > 0);
	}

	@Test
	public void clipartIsPlacedOnThePicture() throws Exception
	{
		Activity a = open(writePicture());
		Intent items = categoryThenItems(a, 5, "com.taldetor.android.photo.clipart.SelectClipartCategoryActivity",
				"com.taldetor.android.photo.clipart.SelectClipartActivity");
		// clipartResId -1 with a clipartPath to a file makes the editor use the green picture;
		// green pixels in the saved picture show it was placed.
		shadowOf(a).receiveResult(items, Activity.RESULT_OK, new Intent().putExtra("clipartResId", -1).putExtra("clipartType", 0)
				.putExtra("clipartFillColorType", 0).putExtra("clipartPath", greenPicture("clipart.png")).putExtra("fromPicsinFile", false));
		a.findViewById(R.id.cancelCallout).performClick();
		assertTrue(pixelsOf(savedForDrawing(a), Color.GREEN) > 0);
	}

	@Test
	public void placedClipartIsMergedWhenTheNextItemIsPicked() throws Exception
	{
		Activity a = open(writePicture());
		Intent items = categoryThenItems(a, 5, "com.taldetor.android.photo.clipart.SelectClipartCategoryActivity",
				"com.taldetor.android.photo.clipart.SelectClipartActivity");
		shadowOf(a).receiveResult(items, Activity.RESULT_OK, new Intent().putExtra("clipartResId", -1).putExtra("clipartType", 0)
				.putExtra("clipartFillColorType", 0).putExtra("clipartPath", greenPicture("clipart.png")).putExtra("fromPicsinFile", false));
		// Picking a callout while the clipart is still placed merges the clipart into the picture,
		// so green shows in the export.
		clickMenu(a, 1);
		Intent callouts = shadowOf(a).getNextStartedActivityForResult().intent;
		shadowOf(a).receiveResult(callouts, Activity.RESULT_OK, new Intent().putExtra("text", "Hi")
				.putExtra("callout", new int[] { R.raw.src_3_rect, R.raw.dst_1 }).putExtra("styleIndex", 0));
		assertTrue(pixelsOf(exported(a), Color.GREEN) > 0);
	}

	static String greenPicture(String name) throws Exception
	{
		// A 60 by 60 all-green PNG; GREEN appears nowhere in the red and blue test picture, so any
		// green pixel came from it.
		Bitmap art = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
		new Canvas(art).drawColor(Color.GREEN);
		// The name keeps the clipart and frame files apart in the cache directory.
		File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		FileOutputStream out = new FileOutputStream(f);
		art.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return f.getAbsolutePath();
	}

	@Test
	public void frameIsSavedOverThePicture() throws Exception
	{
		Activity a = open(writePicture());
		Intent frames = categoryThenItems(a, 7, "com.taldetor.android.photo.frame.SelectFrameCategoryActivity",
				"com.taldetor.android.photo.frame.SelectFrameActivity");
		shadowOf(a).receiveResult(frames, Activity.RESULT_OK, new Intent().putExtra("frameResId", -1)
				.putExtra("path", greenPicture("frame.png")).putExtra("fromPicsinFile", false));

		String before = AppSettings.getInstance().getCurrentPath();
		a.findViewById(R.id.frameDone).performClick();
		// The framed picture is saved to a new path off the main thread, so the loop waits up to
		// about 5 seconds for the current path to change.
		for (int i = 0; i < 200 && AppSettings.getInstance().getCurrentPath().equals(before); i++)
		{
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(pixelsOf(decode(AppSettings.getInstance().getCurrentPath()), Color.GREEN) > 0);
	}

	@Test
	public void shareSavesACopyAndOpensTheUpload() throws Exception
	{
		Activity a = open(writePicture());
		a.findViewById(R.id.exportToGoo).performClick();
		Intent upload = nextStarted(a);
		assertEquals("com.taldetor.android.gallery.activity.GalleryUploadActivity", upload.getComponent().getClassName());
		// The upload screen gets the Camera category and a copy whose path differs from the
		// current one but whose width is the same 40 pixels.
		assertEquals("Camera", upload.getStringExtra("picsInGalleryCategory"));
		String copy = upload.getStringExtra("path");
		assertTrue(!copy.equals(AppSettings.getInstance().getCurrentPath()));
		assertEquals(40, decode(copy).getWidth());
	}

	@SuppressWarnings("unchecked")
	static Activity screen(String name, Intent intent) throws Exception
	{
		// The class name goes on the intent too, so the screen sees the component it was started
		// under.
		intent.setClassName(RuntimeEnvironment.getApplication(), name);
		Activity a = Robolectric.buildActivity((Class<Activity>) Class.forName(name), intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	@Test
	public void toolListReturnsTheChosenTool() throws Exception
	{
		Activity tools = screen("com.taldetor.android.photo.effects.SelectEffectActivity", new Intent().putExtra("type", 1));
		AdapterView<?> list = (AdapterView<?>) tools.findViewById(R.id.tools_list_view);
		// type 1 fills the list with 6 tools; position 1 returns selectedTool 2, one more than the
		// position, just as position 0 gives 1.
		assertEquals(6, list.getAdapter().getCount());
		list.performItemClick(null, 1, list.getAdapter().getItemId(1));
		assertEquals(Activity.RESULT_OK, shadowOf(tools).getResultCode());
		assertEquals(2, shadowOf(tools).getResultIntent().getIntExtra("selectedTool", 0));
	}

	@Test
	public void calloutScreenReturnsShapeStyleAndText() throws Exception
	{
		int[] shape = { R.raw.src_5_star, R.raw.dst_2_arrow };
		Activity callouts = screen("com.taldetor.android.photo.callout.SelectCalloutActivity", new Intent().putExtra("callout", shape));
		GridView styles = (GridView) callouts.findViewById(R.id.calloutGrid);
		// The style cells are built on a worker thread; the grid gets a new adapter when they are ready.
		Object empty = styles.getAdapter();
		// Compares against the first adapter object, so the loop ends once a new adapter is set,
		// or after about 5 seconds.
		for (int i = 0; i < 200 && styles.getAdapter() == empty; i++)
		{
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		((android.widget.EditText) callouts.findViewById(R.id.text_edit_id)).setText("Hi");
		// Style 3 is picked with the text Hi; the preview panel's first child is then the bubble
		// drawn below.
		styles.performItemClick(null, 3, 3);

		ViewGroup preview = (ViewGroup) callouts.findViewById(R.id.callout_preview_panel);
		View bubble = preview.getChildAt(0);
		// Measured with UNSPECIFIED so the bubble takes its own size, then laid out and drawn into
		// a bitmap of that size.
		bubble.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		Bitmap drawn = Bitmap.createBitmap(bubble.getMeasuredWidth(), bubble.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
		bubble.layout(0, 0, drawn.getWidth(), drawn.getHeight());
		bubble.draw(new Canvas(drawn));
		// The bubble is filled at mid width a third of the way down but clear near the bottom-left
		// corner, so the shape doesn't fill its box.
		assertTrue(Color.alpha(drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 3)) > 0);
		assertEquals(0, Color.alpha(drawn.getPixel(1, drawn.getHeight() - 2)));

		callouts.findViewById(R.id.calloutDoneId).performClick();
		Intent result = shadowOf(callouts).getResultIntent();
		assertEquals("Hi", result.getStringExtra("text"));
		assertEquals(3, result.getIntExtra("styleIndex", -1));
		// The result keeps the first shape resource as it was passed in the callout extra.
		assertEquals(R.raw.src_5_star, result.getIntArrayExtra("callout")[0]);
	}

	@Test
	public void stickerIsStampedOntoThePicture() throws Exception
	{
		Activity a = open(writePicture());
		// Menu position 4 starts the sticker screen.
		clickMenu(a, 4);
		Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
		Activity stickers = build(started);
		stickers.findViewById(R.id.option1).performClick();
		((GridView) stickers.findViewById(R.id.symbolGrid)).performItemClick(null, 2, 2);
		Intent result = shadowOf(stickers).getResultIntent();
		// Grid cell 2, picked after option1, returns symbolType 0.
		assertEquals(0, result.getIntExtra("symbolType", -1));
		shadowOf(a).receiveResult(started, Activity.RESULT_OK, result);

		View editorView = ((ViewGroup) a.findViewById(R.id.mainLineaLayout)).getChildAt(0);
		// A down and an up at mid screen width, y 100, on the editor's view place the sticker;
		// addCallout then commits it.
		float x = a.getResources().getDisplayMetrics().widthPixels / 2f;
		editorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 100, 0));
		editorView.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, 100, 0));
		a.findViewById(R.id.addCallout).performClick();
		assertTrue(changedPixels(savedForDrawing(a)) > 0);
	}

	@Test
	public void commentMenuOpensTheStorePage() throws Exception
	{
		Activity a = open(writePicture());
		assertTrue(shadowOf(a).clickMenuItem(1));
		// Options menu item 1 opens the market details page for this app's own package name.
		assertEquals("market://details?id=" + a.getPackageName(), shadowOf(a).getNextStartedActivity().getDataString());
	}

	@Test
	public void sharePicsInMenuSharesTheAppThenItsExitLeaves() throws Exception
	{
		Activity a = open(writePicture());
		// Options menu item 5 starts the share screen for a result.
		assertTrue(shadowOf(a).clickMenuItem(5));
		Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
		Activity share = build(started);
		share.findViewById(R.id.send_email_layout).performClick();
		Intent mail = shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		// The email option sends ACTION_SEND, and its text holds the app's short URL.
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(a.getString(R.string.app_short_url)));
		share.findViewById(R.id.info_dialog_left_button_id).performClick();
		// The share screen's result code is handed back with no data; after that the editor
		// finishes.
		shadowOf(a).receiveResult(started, shadowOf(share).getResultCode(), null);
		assertTrue(a.isFinishing());
	}

	@Test
	public void emailSharesTheEditedPictureUnderTheAppsName() throws Exception
	{
		Activity a = open(writePicture());
		applyEffect34(a);
		a.findViewById(R.id.sendToEmail).performClick();
		Intent chooser = nextStarted(a);
		// The email button starts a chooser, and the send intent sits in its EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(a.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(a.getString(R.string.menu_share), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
		// The shared stream's file holds the edited picture, with red about 208 at (5, 5).
		int left = decode(((android.net.Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).getPixel(5, 5);
		assertEquals(208, Color.red(left), 2);
	}

	@Test
	public void wallpaperButtonSetsTheEditedPicture() throws Exception
	{
		Activity a = open(writePicture());
		applyEffect34(a);
		a.findViewById(R.id.buttonEffectApplyText).performClick();
		// backToCameraCounter asks for confirmation; the positive button sets the wallpaper.
		a.findViewById(R.id.backToCameraCounter).performClick();
		((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Success is shown as a toast with msg_success_wallpaper_set.
		assertEquals(a.getString(R.string.msg_success_wallpaper_set), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		// The wallpaper read back holds the edited pixel, with red about 208.
		Bitmap wallpaper = ((android.graphics.drawable.BitmapDrawable) android.app.WallpaperManager.getInstance(a).peekDrawable()).getBitmap();
		assertEquals(208, Color.red(wallpaper.getPixel(5, 5)), 2);
	}

	@Test
	public void saveToSdCardPutsTheEditedPictureInTheGallery() throws Exception
	{
		Activity a = open(writePicture());
		applyEffect34(a);
		// Back opens the leave dialog screen for a result; answering button_saveSD starts the
		// save.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Intent dialog = shadowOf(a).getNextStartedActivityForResult().intent;
		shadowOf(a).receiveResult(dialog, Activity.RESULT_OK, new Intent().putExtra("button", "button_saveSD"));
		android.app.Dialog progress = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		// Waits while the progress dialog is showing, up to about 5 seconds.
		for (int i = 0; i < 200 && progress.isShowing(); i++)
		{
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		android.database.Cursor gallery = a.getContentResolver().query(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { android.provider.MediaStore.Images.Media.DATA }, null, null, null);
		// The last row of the media store is taken as the saved picture.
		assertTrue(gallery.moveToLast());
		assertEquals(208, Color.red(decode(gallery.getString(0)).getPixel(5, 5)), 2);
		gallery.close();
		// After saving, the editor finishes.
		assertTrue(a.isFinishing());
	}

	@Test
	public void cancelDialogReturnsTheChoice() throws Exception
	{
		// button_share set to false hides both the goo and the share buttons.
		Activity dialog = screen("com.taldetor.android.photo.dialog.CancelDialogActivity", new Intent().putExtra("button_share", false));
		assertEquals(View.GONE, dialog.findViewById(R.id.button_gooId).getVisibility());
		assertEquals(View.GONE, dialog.findViewById(R.id.button_shareId).getVisibility());
		dialog.findViewById(R.id.button_saveSDId).performClick();
		// The dialog returns the chosen button's name in the button extra.
		assertEquals("button_saveSD", shadowOf(dialog).getResultIntent().getStringExtra("button"));
	}

	@Test
	public void backAsksBeforeLeavingTheEditor() throws Exception
	{
		Activity a = open(writePicture());
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals("com.taldetor.android.photo.dialog.CancelDialogActivity", started.getComponent().getClassName());
		// button_ok as the dialog's answer finishes the editor.
		shadowOf(a).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("button", "button_ok"));
		assertTrue(a.isFinishing());
	}
}
