/*
 * Robolectric tests for the drawing screen on a white page and on a photo, built on static helpers
 * that KaleidoscopeTest also calls. Screens are built with setup(), the canvas is the first child
 * of canvasContainer laid out at 320x480, strokes are fed in as synthetic touch events, and the
 * result is read back by drawing the view into a bitmap. Tool dialogs started for a result are
 * built from their request intents by opened() and answered with returnTo(), or given a hand-made
 * result through receiveResult. Some tests rely on state left by earlier steps in the same test,
 * such as the colour picked before clearing.
 */
package com.taldetor.android.photo.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import com.taldetor.android.photo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;


/** Drawing on white and on a photo: a finger stroke paints the canvas. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawingTest
{
	/** Starts a screen by class name, as the app does, so this test compiles whatever else does. */
	@SuppressWarnings("unchecked")
	static Activity start(final String className, final Intent intent) throws Exception
	{
		// setup() runs the full create, start and resume sequence, so the returned activity
		// already has its layout.
		return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(className), intent).setup().get();
	}

	/** Draw on white, as the start screen opens it. */
	static ActivityController<DrawingActivity> openOnWhite()
	{
		// MODE_LINE with comingFrom 1 is the extra pair this helper uses for the white page.
		final Intent intent = new Intent().putExtra("drawingType", KaleidoscopeConfig.MODE_LINE).putExtra("comingFrom", 1);
		// The controller itself is returned so a caller can destroy the screen afterwards, as the
		// brush test does on each pass.
		return Robolectric.buildActivity(DrawingActivity.class, intent).setup();
	}

	static DrawingActivity startOnWhite()
	{
		return openOnWhite().get();
	}

	static Bitmap snapshot(final View view)
	{
		// The bitmap takes the view's current size, so the view must be laid out first, as
		// canvasOf does; a zero width or height makes createBitmap throw IllegalArgumentException.
		final Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	/**
	 * The loops run over before's size, so after must be at least as large; each differing pixel
	 * counts once.
	 */
	static int changed(final Bitmap before, final Bitmap after)
	{
		int count = 0;
		for (int y = 0; y < before.getHeight(); y++)
		{
			for (int x = 0; x < before.getWidth(); x++)
			{
				if (before.getPixel(x, y) != after.getPixel(x, y)) count++;
			}
		}
		return count;
	}

	/** The whole view lies inside the window and is shown. */
	public static void assertOnScreen(final View view)
	{
		final Rect visible = new Rect();
		// A visible rectangle as large as the view means the window clips nothing, and the height
		// check rules out a view with no size.
		assertTrue(view + " shown", view.isShown() && view.getGlobalVisibleRect(visible)
				&& visible.width() == view.getWidth() && visible.height() == view.getHeight() && visible.height() > 0);
	}

	static void stroke(final View view, final float x0, final float y0, final float x1, final float y1)
	{
		// The stroke is a down event, ten moves each a tenth of the way at 10 ms steps, and an up
		// at 120 ms, so a stroke from 40 to 280 advances 24 pixels per move.
		final long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
		for (int i = 1; i <= 10; i++)
		{
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE,
					x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x1, y1, 0));
	}

	static void tap(final View view, final float x, final float y)
	{
		final long t = SystemClock.uptimeMillis();
		// Down and up fall 50 ms apart at the same point, a short tap with no movement.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	static View canvasOf(final Activity activity)
	{
		// The canvas is laid out at 320x480 by hand, so the pixel (160, 240) the tests read is its
		// centre.
		final View canvas = ((ViewGroup) activity.findViewById(R.id.canvasContainer)).getChildAt(0);
		canvas.layout(0, 0, 320, 480);
		return canvas;
	}

	/** Opens the dialog a tool started for a result, as the system would, with that intent. */
	static <T extends Activity> T opened(final Activity from, final Class<T> type)
	{
		final ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
		// The class name is checked before the screen is built, so a tool that starts the wrong
		// dialog fails here.
		assertEquals(type.getName(), next.intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, next.intent).setup().get();
	}

	/** Hands the dialog's result back to the screen that opened it. */
	static void returnTo(final Activity from, final Activity dialog)
	{
		// The dialog's own intent is the request intent, which is how Robolectric matches the
		// result to the original request.
		shadowOf(from).receiveResult(dialog.getIntent(), shadowOf(dialog).getResultCode(),
				shadowOf(dialog).getResultIntent());
	}

	@Test
	public void strokeOnWhitePaintsTheCanvas() throws Exception
	{
		final Activity activity = startOnWhite();
		final View canvas = canvasOf(activity);
		// The white page uses DrawingView2, while the photo test below expects DrawingView.
		assertEquals("garteto.drawing.DrawingView2", canvas.getClass().getName());

		final Bitmap before = snapshot(canvas);
		assertEquals("a white page", Color.WHITE, before.getPixel(160, 240));
		stroke(canvas, 40, 240, 280, 240);
		final Bitmap after = snapshot(canvas);
		assertNotEquals(before.getPixel(160, 240), after.getPixel(160, 240));
	}

	@Test
	public void strokeOnAPhotoPaintsOverThePhoto() throws Exception
	{
		// The photo is the canvas's size, 320x480, so its green should fill the centre pixel the
		// test reads.
		final Bitmap photo = Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.GREEN);
		final File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
		try (FileOutputStream out = new FileOutputStream(file))
		{
			photo.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// MODE_NONE with a path and imageDegree 0 opens the drawing screen over that photo.
		final Intent intent = new Intent().putExtra("drawingType", KaleidoscopeConfig.MODE_NONE)
				.putExtra("path", file.getAbsolutePath()).putExtra("imageDegree", 0);
		final Activity activity = start("com.taldetor.android.photo.draw.DrawingActivity", intent);
		final View canvas = canvasOf(activity);
		assertEquals("garteto.drawing.DrawingView", canvas.getClass().getName());

		final Bitmap before = snapshot(canvas);
		assertEquals(Color.GREEN, before.getPixel(160, 240));
		stroke(canvas, 40, 240, 280, 240);
		final Bitmap after = snapshot(canvas);
		assertNotEquals(Color.GREEN, after.getPixel(160, 240));
	}

	@Test
	public void toolsShowOnSmallAndLargeScreens() throws Exception
	{
		// The screen is checked at 320x480 dp at mdpi and at 320x533 dp at hdpi, which is 480x800
		// pixels.
		for (final String screen : new String[] { "w320dp-h480dp-mdpi", "w320dp-h533dp-hdpi" })
		{
			RuntimeEnvironment.setQualifiers(screen);
			final DrawingActivity activity = startOnWhite();
			for (final int id : new int[] { R.id.topToolbar, R.id.ZoomInButton, R.id.ZoomOutButton, R.id.DrawButton, R.id.DragButton,
					R.id.UndoButton, R.id.ShareButton, R.id.BackButton, R.id.gallery, R.id.ad_container })
			{
				assertOnScreen(activity.findViewById(id));
			}
			assertTrue("the colour tool's preview", activity.findViewById(11).isShown());
			// The menu item is clicked through the shadow, so no menu has to be opened first.
			shadowOf(activity).clickMenuItem(DrawingActivity.ANDRO_HIDE_TOOLBAR);
			assertFalse("hide toolbar hides it", activity.findViewById(R.id.topToolbar).isShown());
		}
	}

	/** Picks blue in the colour dialog a tool opened: the preset, then the centre of the wheel. */
	static void pickBlue()
	{
		final Dialog dialog = ShadowDialog.getLatestDialog();
		// The blue preset is chosen first, and then a tap is made on the first child of the wheel
		// layout.
		dialog.findViewById(R.id.B_edit).performClick();
		// The tap point is given in dp and scaled by density, so it lands on the same spot of the
		// wheel at any screen density.
		final float density = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;
		tap(((ViewGroup) dialog.findViewById(R.id.pick_color_layout)).getChildAt(0), 150 * density, 200 * density);
	}

	@Test
	public void eachToolDoesWhatItsLabelSays() throws Exception
	{
		final DrawingActivity activity = startOnWhite();
		final View canvas = canvasOf(activity);
		final Gallery tools = activity.findViewById(R.id.gallery);
		// Tools are found by their label text rather than by position; Color and Background open
		// the colour dialog, Clear asks for confirmation, and each other tool must start a screen
		// for a result.
		for (int i = 0; i < tools.getCount(); i++)
		{
			final String label = ((TextView) tools.getAdapter().getView(i, null, tools).findViewById(R.id.sizeValue)).getText().toString();
			tools.performItemClick(null, i, 0);
			if (label.equals("Color"))
			{
				pickBlue();
				assertEquals(Color.BLUE, activity.drawingView.getPaint().getColor());
			}
			else if (label.equals("Background"))
			{
				pickBlue();
				// The corner pixel (5, 5) is away from any stroke, so it shows the background
				// alone.
				assertEquals(Color.BLUE, snapshot(canvas).getPixel(5, 5));
			}
			else if (label.equals("Clear"))
			{
				// The page is expected to be blue after clearing, so this passes only if the
				// Background tool came earlier in the gallery and clearing keeps the background
				// colour.
				stroke(canvas, 40, 240, 280, 240);
				((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
				assertEquals("cleared", Color.BLUE, snapshot(canvas).getPixel(160, 240));
			}
			else
			{
				// Line, Text and Shape are mapped to their dialog classes, and any other label is
				// taken directly as the class name after the package prefix.
				final String screen = label.equals("Line") ? "draw.dialog.LinePropertiesDialogActivity"
						: label.equals("Text") ? "textart.SelectTextArtActivity" : label.equals("Shape") ? "draw.shape.SelectShapeActivity" : label;
				assertEquals("com.taldetor.android.photo." + screen,
						shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
			}
		}
	}

	@Test
	public void theOpacityFromTheLineDialogPaintsTheNextStroke() throws Exception
	{
		final DrawingActivity activity = startOnWhite();
		final View canvas = canvasOf(activity);
		final Gallery tools = activity.findViewById(R.id.gallery);
		for (int i = 0; i < tools.getCount(); i++)
		{
			// Only the Color tool is clicked, so the next stroke is drawn in blue.
			if (((TextView) tools.getAdapter().getView(i, null, tools).findViewById(R.id.sizeValue)).getText().toString().equals("Color"))
			{
				tools.performItemClick(null, i, 0);
				pickBlue();
			}
		}
		activity.openLinePropertiesDialog();
		final ShadowActivity.IntentForResult line = shadowOf(activity).getNextStartedActivityForResult();
		// An opacity of 1 out of 255 is returned, with the current drawing type handed back
		// unchanged from the static field.
		shadowOf(activity).receiveResult(line.intent, Activity.RESULT_OK, new Intent().putExtra("type", 0).putExtra("lineThikness", 12)
				.putExtra("opacity", 1).putExtra("currentDrawingType", DrawingActivity.currentDrawingType));
		stroke(canvas, 40, 240, 280, 240);
		final int pixel = snapshot(canvas).getPixel(160, 240);
		// Even blue at opacity 1 barely tints the white, so every channel of the centre pixel
		// stays above 240.
		assertTrue("a stroke at opacity 1 leaves the page nearly white",
				Math.min(Color.red(pixel), Math.min(Color.green(pixel), Color.blue(pixel))) > 240);
	}

	@Test
	public void dialogsGiveBackTheValuesTheyAreSent() throws Exception
	{
		final DrawingActivity activity = startOnWhite();
		activity.openLinePropertiesDialog();
		final Activity line = opened(activity, com.taldetor.android.photo.draw.dialog.LinePropertiesDialogActivity.class);
		line.findViewById(R.id.btnOK).performClick();
		// With nothing changed, OK returns full opacity, and handing it back must leave the
		// paint's alpha at 255.
		assertEquals("full opacity back", 255, shadowOf(line).getResultIntent().getIntExtra("opacity", 0));
		returnTo(activity, line);
		assertEquals(255, activity.drawingView.getPaint().getAlpha());

		activity.openShapeSelector();
		final Activity shape = opened(activity, com.taldetor.android.photo.draw.shape.SelectShapeActivity.class);
		((GridView) shape.findViewById(R.id.shapesScroll)).performItemClick(null, 0, 0);
		assertEquals(255, shadowOf(shape).getResultIntent().getIntExtra("opacity", 0));

		activity.openTextArt();
		final Activity text = opened(activity, com.taldetor.android.photo.textart.SelectTextArtActivity.class);
		((EditText) text.findViewById(R.id.text_input)).setText("Hello");
		text.findViewById(R.id.ok_text).performClick();
		assertTrue("a text size to draw with", shadowOf(text).getResultIntent().getIntExtra("fontSize", 0) > 0);
	}

	@Test
	public void eraserStillErasesAfterTheLineDialogIsOpened() throws Exception
	{
		final DrawingActivity activity = startOnWhite();
		final View canvas = canvasOf(activity);
		stroke(canvas, 40, 240, 280, 240);
		assertNotEquals(Color.WHITE, snapshot(canvas).getPixel(160, 240));
		// Erase mode is set after the stroke, and then the line dialog is opened and never
		// answered.
		activity.setEraseMode();
		// The line dialog is opened to look at the eraser's size and left without a choice.
		activity.openLinePropertiesDialog();
		stroke(canvas, 40, 240, 280, 240);
		// The second stroke goes over the first, so white at the centre shows that the eraser mode
		// survived the unanswered dialog.
		assertEquals("erased", Color.WHITE, snapshot(canvas).getPixel(160, 240));
	}

	@Test
	public void shareHandsOnTheDrawingWithTheShapeBeingEdited() throws Exception
	{
		// External storage is marked mounted, since sharing passes the drawing on as a file path.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		final DrawingActivity activity = startOnWhite();
		final View canvas = canvasOf(activity);
		// The line is drawn near the top at y 100, and the shape is drawn lower down, from y 250
		// to 380.
		stroke(canvas, 40, 100, 280, 100);
		activity.openShapeSelector();
		final Activity shape = opened(activity, com.taldetor.android.photo.draw.shape.SelectShapeActivity.class);
		((GridView) shape.findViewById(R.id.shapesScroll)).performItemClick(null, 0, 0);
		returnTo(activity, shape);
		stroke(canvas, 80, 250, 240, 380);

		activity.findViewById(R.id.ShareButton).performClick();
		Intent next = null;
		// Sharing finishes in the background, so the loop sleeps 50 ms and idles the main looper
		// up to 100 times until a screen is started.
		for (int i = 0; i < 100 && next == null; i++)
		{
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(activity).getNextStartedActivity();
		}
		assertEquals("com.taldetor.android.photo.MainActivity", next.getComponent().getClassName());
		final Bitmap shared = BitmapFactory.decodeFile(next.getStringExtra("path"));
		int line = 0, shapePixels = 0;
		for (int y = 0; y < shared.getHeight(); y++)
		{
			for (int x = 0; x < shared.getWidth(); x++)
			{
				if (shared.getPixel(x, y) != Color.WHITE)
				{
					// Rows above 200/390 of the shared height count as the line and the rest as
					// the shape; for a height of 480 the split falls at 480 × 200 / 390 = 246 in
					// integer division.
					if (y < shared.getHeight() * 200 / 390) line++; else shapePixels++;
				}
			}
		}
		// The corner stays white, so the page as a whole was not painted over.
		assertEquals(Color.WHITE, shared.getPixel(2, 2));
		assertTrue("the stroke", line > 500);
		assertTrue("the shape", shapePixels > 500);
	}

	@Test
	public void smokeAndWebInkPaintAStroke() throws Exception
	{
		for (final int brush : new int[] { R.id.btnSmoke, R.id.btnWebInk })
		{
			final ActivityController<DrawingActivity> screen = openOnWhite();
			final DrawingActivity activity = screen.get();
			((Gallery) activity.findViewById(R.id.gallery)).performItemClick(null, 1, 0);
			final Activity line = opened(activity, com.taldetor.android.photo.draw.dialog.LinePropertiesDialogActivity.class);
			assertOnScreen(line.findViewById(brush));
			line.findViewById(brush).performClick();
			line.findViewById(R.id.btnOK).performClick();
			returnTo(activity, line);

			final View canvas = canvasOf(activity);
			final Bitmap before = snapshot(canvas);
			final long t = SystemClock.uptimeMillis();
			// There are 60 moves of 4.6 pixels each, taking x from 20 to 296, while y follows a
			// sine wave 100 pixels either side of 200, which gives a long curving stroke.
			canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 200, 0));
			for (int i = 1; i <= 60; i++)
			{
				canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 20 + i * 4.6f, (float) (200 + 100 * Math.sin(i / 6.0)), 0));
			}
			canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 296, 200, 0));
			// More than 1000 changed pixels must appear, so a brush that marks only a few dots
			// fails.
			assertTrue("the brush paints", changed(before, snapshot(canvas)) > 1000);
			// Each brush gets a new screen, and the old one is destroyed before the next pass.
			screen.destroy();
		}
	}
}
