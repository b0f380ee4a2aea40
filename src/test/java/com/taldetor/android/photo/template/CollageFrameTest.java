/*
 * Builds collages through the start screen's collage menu and checks the picture the editor opens.
 * collage picks a menu entry and a template index, then polls for up to about five seconds until
 * the frame screen finishes its download. It checks the template file's width and folder and hands
 * the result to the start screen, which starts TemplateActivity. For each slot it taps the screen
 * point at the slot's centre, using the same fit-and-centre scale as TemplateTest. It answers the
 * picker with a PNG of that slot's colour, presses Done and hands the result back to the start
 * screen, which opens the editor. at samples the returned bitmap in template coordinates.
 */
package com.taldetor.android.photo.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.taldetor.android.photo.R;
import com.taldetor.android.photo.picsinphoto.StartActivity;

import java.io.File;

import garteto.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Collage frames and grids from the start screen: the picked template downloads, takes a photo in
 * each of its slots, and Done opens the editor with the collage.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageFrameTest
{
	@BeforeClass
	public static void startServer() throws Exception
	{
		StubServer.start();
	}

	/**
	 * Picks template index of the start screen's collage menu entry, downloads it, fills the slots
	 * ({x, y, width, height} in template pixels of a width x height template) with photos of these
	 * colours and returns the collage the editor opens with.
	 */
	static Bitmap collage(final int menuEntry, final int index, final int width, final int height, final int[][] slots, final int[] colors)
			throws Exception
	{
		final StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		start.findViewById(R.id.start_button_collage).performClick();
		((ViewGroup) shadowOf(start.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(menuEntry).performClick();
		final Intent select = shadowOf(start).getNextStartedActivityForResult().intent;
		final SelectCollageFrameActivity frames = Robolectric.buildActivity(SelectCollageFrameActivity.class, select).setup().get();
		final GridView grid = frames.findViewById(R.id.collageFrameGrid);
		// The grid must show exactly as many templates as the list file named by readFrom.
		assertEquals(TemplateLoader.loadFrameList(frames, select.getStringExtra("readFrom")).size(), grid.getAdapter().getCount());
		grid.performItemClick(null, index, index);
		// This is up to 200 rounds of idling plus 25 ms, about 5 s in all. If the screen never
		// finishes, the loop simply ends and the result lookup below fails.
		for (int i = 0; (i < 200) && !frames.isFinishing(); i++)
		{
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
		final String template = shadowOf(frames).getResultIntent().getStringExtra("path");
		assertEquals(width, BitmapFactory.decodeFile(template).getWidth());
		// The downloaded template must lie under dataFolder and templateItemFolder on external
		// storage.
		assertTrue(template.startsWith(new File(android.os.Environment.getExternalStorageDirectory(),
				frames.getString(R.string.dataFolder) + "/" + frames.getString(R.string.templateItemFolder)).getPath()));

		shadowOf(start).receiveResult(select, Activity.RESULT_OK, shadowOf(frames).getResultIntent());
		final Intent open = shadowOf(start).getNextStartedActivityForResult().intent;
		final TemplateActivity activity = Robolectric.buildActivity(TemplateActivity.class, open).setup().get();
		final View view = ((ViewGroup) activity.findViewById(R.id.templateCont)).getChildAt(0);
		final DisplayMetrics m = activity.getResources().getDisplayMetrics();
		// The template is fitted to the screen minus 90 pixels. For example, a 320x480 screen with
		// a 640x480 template gives min(0.5, 390/480 = 0.8125) = 0.5.
		final float scale = Math.min((float) m.widthPixels / width, (float) (m.heightPixels - 90) / height);
		for (int s = 0; s < slots.length; s++)
		{
			// The left margin uses integer division. With scale 0.5, slot {40, 40, 560, 400} on a
			// 320-wide screen gives (320 - 320) / 2 + (40 + 280) * 0.5 = 160.
			final float x = (m.widthPixels - (int) (width * scale)) / 2 + (slots[s][0] + slots[s][2] / 2) * scale;
			final float y = (m.heightPixels - 90 - (int) (height * scale)) / 2 + (slots[s][1] + slots[s][3] / 2) * scale;
			final long t = SystemClock.uptimeMillis();
			view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
			// Each tap on an empty slot starts the picker for a result, which is answered at once
			// with that slot's photo.
			final Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
			final Bitmap photo = Bitmap.createBitmap(slots[s][2], slots[s][3], Bitmap.Config.ARGB_8888);
			photo.eraseColor(colors[s]);
			shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("path", TemplateTest.png("photo" + s + ".png", photo)));
		}
		activity.findViewById(R.id.collageDoneId).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// TemplateActivity's result goes back to the start screen, and the intent the start screen
		// starts next is the editor.
		shadowOf(start).receiveResult(open, Activity.RESULT_OK, shadowOf(activity).getResultIntent());
		final Intent editor = shadowOf(start).getNextStartedActivity();
		assertEquals("com.taldetor.android.photo.MainActivity", editor.getComponent().getClassName());
		return BitmapFactory.decodeFile(editor.getStringExtra("path"));
	}

	static int at(final Bitmap collage, final int width, final int x, final int y)
	{
		// Both axes are scaled by the width ratio, so this expects the collage to keep the
		// template's aspect ratio. For example, a 1280-wide collage maps (320, 240) to (640, 480).
		return collage.getPixel(x * collage.getWidth() / width, y * collage.getWidth() / width);
	}

	@Test
	public void frameTemplateDownloadsAndTakesThePhoto() throws Exception
	{
		final Bitmap collage = collage(0, 0, 640, 480, new int[][] { { 40, 40, 560, 400 } }, new int[] { Color.RED });
		assertEquals(Color.RED, at(collage, 640, 320, 240));
		// Point (20, 20) lies outside the slot that starts at 40, so it must not show the photo.
		assertTrue(Color.RED != at(collage, 640, 20, 20));
	}

	@Test
	public void gridTemplateDownloadsAndTakesAPhotoInEachSlot() throws Exception
	{
		final Bitmap collage = collage(1, 0, 640, 620, new int[][] { { 10, 10, 300, 600 }, { 330, 10, 300, 600 } },
				new int[] { Color.RED, Color.GREEN });
		assertEquals(Color.RED, at(collage, 640, 160, 310));
		assertEquals(Color.GREEN, at(collage, 640, 480, 310));
		// x 320 lies in the gap between the slots at 10..309 and 330..629, so it shows neither
		// photo.
		final int between = at(collage, 640, 320, 310);
		assertTrue(between != Color.RED && between != Color.GREEN);
	}
}
