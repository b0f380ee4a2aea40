/*
 * Checks that each listed view fits on two screen sizes. For each qualifier set, a test builds a
 * screen, idles the main looper, and asserts that each view is shown, has a non-zero size and lies
 * wholly inside the window's decor view. The qualifiers are set before each activity is built, so
 * each build takes that size's resources and layout.
 */
package com.taldetor.android.photo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.torvifen.goo.GooActivity;
import com.torvifen.goo.GooScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** The editor and the goo screen, each on its own layout, show their views at 320x480 and 480x800 pixels. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenSizeTest
{
	/**
	 * At mdpi, 320x480 dp is 320x480 pixels. At hdpi (1.5x), 320x533 dp gives 480x799.5, or about
	 * 480x800 pixels.
	 */
	static final String[] SIZES = { "w320dp-h480dp-mdpi", "w320dp-h533dp-hdpi" };

	static <T extends Activity> T show(ActivityController<T> controller, int... ids)
	{
		// Lets layout passes posted during setup run, so widths, heights and window positions are
		// measured.
		shadowOf(Looper.getMainLooper()).idle();
		T a = controller.get();
		View window = a.getWindow().getDecorView();
		for (int id : ids)
		{
			View v = a.findViewById(id);
			int[] at = new int[2];
			v.getLocationInWindow(at);
			// Failure messages name the view's resource entry and the qualifiers in effect, so it
			// is clear which size failed.
			String name = a.getResources().getResourceEntryName(id) + " at " + RuntimeEnvironment.getQualifiers();
			assertTrue(name + " shown", v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
			// The view's left, top, right and bottom edges, in window coordinates, must all fall
			// within the decor view's size.
			assertTrue(name + " on screen", at[0] >= 0 && at[1] >= 0 && at[0] + v.getWidth() <= window.getWidth()
					&& at[1] + v.getHeight() <= window.getHeight());
		}
		return a;
	}

	@Test
	public void editorShowsItsPictureAndMenu() throws Exception
	{
		for (String size : SIZES)
		{
			RuntimeEnvironment.setQualifiers(size);
			Intent intent = new Intent().putExtra("path", EditorTest.writePicture()).putExtra("comingFrom", 4);
			ActivityController<MainActivity> editor = Robolectric.buildActivity(MainActivity.class, intent).setup();
			show(editor, R.id.mainLineaLayout, R.id.borderGallery);
			// Each size's editor is torn down before the next one is built under new qualifiers.
			editor.pause().stop().destroy();
		}
	}

	@Test
	public void gooShowsItsPictureAndPanels() throws Exception
	{
		for (String size : SIZES)
		{
			RuntimeEnvironment.setQualifiers(size);
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), GooActivity.class).putExtra("path", GooScreens.photo());
			ActivityController<GooActivity> goo = Robolectric.buildActivity(GooActivity.class, intent).setup();
			show(goo, R.id.preview, R.id.good_title, R.id.button_sensor, R.id.button_stop, R.id.button_crop, R.id.button_reload,
					R.id.button_select, R.id.button_info, R.id.btnEdit, R.id.btnDraw, R.id.btnPaint, R.id.btnEditor, R.id.btnSend);
			goo.pause();
		}
	}
}
