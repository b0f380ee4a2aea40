/*
 * Tests TemplateActivity by starting it directly. The intent carries a template image saved with
 * png, index 0 and the collage_grid.json list. A tap in template pixels becomes a touch on screen
 * by fitting the 640x620 image into the screen height minus 90 and centring it. The activity then
 * starts the picker for a result, and the test answers it with a file path. Done sets RESULT_OK
 * with the saved collage's path, and the tests decode that file and sample it at template points
 * scaled to its size.
 */
package com.taldetor.android.photo.template;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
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

import com.taldetor.android.photo.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** A template's frame takes the picked photo and done saves the collage. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TemplateTest
{
	static String png(final String name, final Bitmap bitmap) throws Exception
	{
		// The file goes in the app's cache directory as lossless PNG, so the colours read back
		// match exactly, which the exact colour asserts rely on.
		final File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		try (FileOutputStream out = new FileOutputStream(file))
		{
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file.getAbsolutePath();
	}

	@Test
	public void pickedPhotoFillsTheTappedFrameOfTheSavedCollage() throws Exception
	{
		// grid_1 of collage_grid.json: two 300x600 frames at x 10 and 330 of a 640x620 image
		final Bitmap templateImage = Bitmap.createBitmap(640, 620, Bitmap.Config.ARGB_8888);
		for (int y = 0; y < 620; y++)
		{
			// The blue stripe spans x 310..329, the gap between the frames, so sampling x 320
			// shows the template itself.
			for (int x = 310; x < 330; x++)
			{
				templateImage.setPixel(x, y, Color.BLUE);
			}
		}
		final Bitmap photo = Bitmap.createBitmap(300, 600, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.RED);
		final Intent intent = new Intent().putExtra("path", png("template.png", templateImage)).putExtra("index", 0)
				.putExtra("readFrom", "collage_grid.json");
		final TemplateActivity activity = Robolectric.buildActivity(TemplateActivity.class, intent).setup().get();
		final View templateView = ((ViewGroup) activity.findViewById(R.id.templateCont)).getChildAt(0);

		// the view fits the image to the screen above 90 pixels kept free, centred
		final DisplayMetrics m = activity.getResources().getDisplayMetrics();
		final float scale = Math.min((float) m.widthPixels / 640, (float) (m.heightPixels - 90) / 620);
		// For example, a 480x800 screen gives scale min(0.75, 710/620) = 0.75, and x = (480 - 480)
		// / 2 + 160 * 0.75 = 120. The margin's int cast truncates before the division.
		final float x = (m.widthPixels - (int) (640 * scale)) / 2 + 160 * scale;
		final float y = (m.heightPixels - 90 - (int) (620 * scale)) / 2 + 300 * scale;
		final long t = SystemClock.uptimeMillis();
		templateView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));

		final ShadowActivity shadow = shadowOf(activity);
		final Intent pick = shadow.getNextStartedActivityForResult().intent;
		// Tapping an empty frame starts the picture picker for a result.
		assertEquals("com.taldetor.android.photo.picsinphoto.FirstActivity", pick.getComponent().getClassName());
		shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("path", png("photo.png", photo)));

		activity.findViewById(R.id.collageDoneId).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Activity.RESULT_OK, shadow.getResultCode());
		final Bitmap collage = BitmapFactory.decodeFile(shadow.getResultIntent().getStringExtra("path"));
		// Points are scaled to the saved collage's size. The frame's centre shows the red photo,
		// and the gap at x 320 stays blue.
		assertEquals(Color.RED, collage.getPixel(160 * collage.getWidth() / 640, 300 * collage.getHeight() / 620));
		assertEquals(Color.BLUE, collage.getPixel(320 * collage.getWidth() / 640, 300 * collage.getHeight() / 620));
	}

	/** Taps the template image at (ix, iy) of its 640x620 pixels and answers the picker with path. */
	static void pickInto(final TemplateActivity activity, final int ix, final int iy, final String path)
	{
		final View templateView = ((ViewGroup) activity.findViewById(R.id.templateCont)).getChildAt(0);
		final DisplayMetrics m = activity.getResources().getDisplayMetrics();
		final float scale = Math.min((float) m.widthPixels / 640, (float) (m.heightPixels - 90) / 620);
		final float x = (m.widthPixels - (int) (640 * scale)) / 2 + ix * scale;
		final float y = (m.heightPixels - 90 - (int) (620 * scale)) / 2 + iy * scale;
		final long t = SystemClock.uptimeMillis();
		templateView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		final ShadowActivity shadow = shadowOf(activity);
		ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
		// A frame with no photo starts the picker at once. A null pick means a dialog was shown
		// instead.
		if (pick == null)
		{
			// a frame with a photo asks first: item 0 changes it
			shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
			pick = shadow.getNextStartedActivityForResult();
		}
		// The picker is answered with the given path, whether or not the file holds a picture.
		shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("path", path));
	}

	@Test
	public void photoOfAFrameIsChangedAfterAnotherFrameGotAnUnreadableFile() throws Exception
	{
		final Bitmap templateImage = Bitmap.createBitmap(640, 620, Bitmap.Config.ARGB_8888);
		final Bitmap red = Bitmap.createBitmap(300, 600, Bitmap.Config.ARGB_8888);
		red.eraseColor(Color.RED);
		final Bitmap green = Bitmap.createBitmap(300, 600, Bitmap.Config.ARGB_8888);
		green.eraseColor(Color.GREEN);
		final File notAPicture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.txt");
		try (FileOutputStream out = new FileOutputStream(notAPicture))
		{
			out.write("not a picture".getBytes());
		}
		final Intent intent = new Intent().putExtra("path", png("template.png", templateImage)).putExtra("index", 0)
				.putExtra("readFrom", "collage_grid.json");
		final TemplateActivity activity = Robolectric.buildActivity(TemplateActivity.class, intent).setup().get();

		// The first frame gets a file that is not a picture. The second frame is filled twice, and
		// its second pick goes through the dialog because it already holds a photo.
		pickInto(activity, 160, 300, notAPicture.getAbsolutePath());
		pickInto(activity, 480, 300, png("red.png", red));
		pickInto(activity, 480, 300, png("green.png", green));

		activity.findViewById(R.id.collageDoneId).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		final Bitmap collage = BitmapFactory.decodeFile(shadowOf(activity).getResultIntent().getStringExtra("path"));
		// The second frame must show the later green photo, so the change took effect despite the
		// unreadable file in the other frame.
		assertEquals(Color.GREEN, collage.getPixel(480 * collage.getWidth() / 640, 300 * collage.getHeight() / 620));
	}
}
