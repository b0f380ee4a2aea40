/*
 * Robolectric tests for the kaleidoscope screen: switching its drawing modes, laying out its
 * toolbars and preview at two screen sizes, and the snowflake settings dialog. Each mode change
 * goes through the mode chooser started for a result and answered by hand with a mode number,
 * after which the first child of the drawing panel is read again because it becomes a different
 * view class. assertStrokeIsMirrored draws one stroke left of centre with DrawingTest's helpers
 * and requires changed pixels on both sides.
 */
package com.taldetor.android.photo.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.taldetor.android.photo.R;

import garteto.drawing.SnowflakeDrawingView;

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


/** Kaleidoscope: each mode (classic, neon, snowflake) draws a finger stroke symmetrically. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KaleidoscopeTest
{
	/** Draws a stroke in the left half of the canvas; the mirror image shows on the right. */
	static void assertStrokeIsMirrored(final View canvas)
	{
		canvas.layout(0, 0, 320, 480);
		final Bitmap before = DrawingTest.snapshot(canvas);
		DrawingTest.stroke(canvas, 60, 100, 120, 200);
		final Bitmap after = DrawingTest.snapshot(canvas);
		int changedLeft = 0, changedRight = 0;
		// Every second pixel in each direction is sampled, a quarter of the canvas, which is
		// enough to find a stroke.
		for (int y = 0; y < 480; y += 2)
		{
			for (int x = 0; x < 320; x += 2)
			{
				if (before.getPixel(x, y) != after.getPixel(x, y))
				{
					// Columns 150 to 170 count for neither side, so a mark near the centre line
					// cannot pass as both the stroke and its repeat.
					if (x < 150) changedLeft++;
					if (x > 170) changedRight++;
				}
			}
		}
		assertTrue("stroke drawn", changedLeft > 0);
		assertTrue("stroke repeated", changedRight > 0);
	}

	@Test
	public void everyModeRepeatsTheStroke() throws Exception
	{
		final Activity activity = DrawingTest.start("com.taldetor.android.photo.draw.KaleidoscopeActivity", new Intent());
		final ViewGroup panel = activity.findViewById(2131427550);
		assertEquals("garteto.drawing.KaleidoscopeView", panel.getChildAt(0).getClass().getName());
		assertStrokeIsMirrored(panel.getChildAt(0));

		// The names are indexed by mode number: index 0 is unused, index 1 matches the view the
		// screen opens with, and the loop covers 2 and 3.
		final String[] views = { null, "garteto.drawing.KaleidoscopeView", "garteto.drawing.DotPatternView", "garteto.drawing.SnowflakeDrawingView" };
		for (int mode = 2; mode <= 3; mode++)
		{
			activity.findViewById(2131427508).performClick();
			final ShadowActivity shadow = shadowOf(activity);
			final ShadowActivity.IntentForResult chooser = shadow.getNextStartedActivityForResult();
			assertEquals("com.taldetor.android.photo.draw.dialog.ChooseKaleidoscopeModeDialogActivity", chooser.intent.getComponent().getClassName());
			// The chooser is not built; its result is given by hand with the mode number.
			shadow.receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().putExtra("mode", mode));

			// The panel's first child is read again after each result because the mode change puts
			// a different view there.
			final View canvas = panel.getChildAt(0);
			assertEquals(views[mode], canvas.getClass().getName());
			assertStrokeIsMirrored(canvas);
		}
	}

	@Test
	public void toolsAndSavePanelShowOnSmallAndLargeScreens() throws Exception
	{
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		for (final String screen : new String[] { "w320dp-h480dp-mdpi", "w320dp-h533dp-hdpi" })
		{
			RuntimeEnvironment.setQualifiers(screen);
			// Each screen size gets a new screen, which is destroyed at the end of the pass.
			final ActivityController<KaleidoscopeActivity> controller = Robolectric.buildActivity(KaleidoscopeActivity.class).setup();
			final KaleidoscopeActivity activity = controller.get();
			for (final int id : new int[] { R.id.draw_kaleidoscope_dashboardUndolId, R.id.draw_kaleidoscope_dashboardClearlId,
					R.id.draw_kaleidoscope_dashboardModeId, R.id.draw_kaleidoscope_dashboardDoneId, R.id.draw_kaleidoscope_bottomToolbarId,
					R.id.draw_kaleidoscope_bottomMenuGalleryId, R.id.ad_panel })
			{
				DrawingTest.assertOnScreen(activity.findViewById(id));
			}
			activity.findViewById(R.id.draw_kaleidoscope_dashboardDoneId).performClick();
			// Idling after Done lets the preview panel be shown before its views are checked.
			shadowOf(Looper.getMainLooper()).idle();
			for (final int id : new int[] { R.id.kaleidoscope_preview_panel_id, R.id.kaleidoscope_img, R.id.drawing_kaleidoscopeBackId,
					R.id.drawing_kaleidoscopeOptionsId, R.id.drawing_shareId })
			{
				DrawingTest.assertOnScreen(activity.findViewById(id));
			}
			assertTrue("the preview", ((ImageView) activity.findViewById(R.id.kaleidoscope_img)).getDrawable() != null);
			controller.destroy();
		}
	}

	@Test
	public void snowflakeSettingsHaveCaptionsAndFullRanges() throws Exception
	{
		final Activity activity = DrawingTest.start("com.taldetor.android.photo.draw.KaleidoscopeActivity", new Intent());
		activity.findViewById(R.id.draw_kaleidoscope_dashboardModeId).performClick();
		final ShadowActivity shadow = shadowOf(activity);
		// Mode 3 is handed back from the chooser, which puts the snowflake view in the panel.
		shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("mode", 3));
		((Gallery) activity.findViewById(R.id.draw_kaleidoscope_bottomMenuGalleryId)).performItemClick(null, 0, 0);
		final Dialog settings = ShadowDialog.getLatestDialog();
		for (final int id : new int[] { R.id.text_hardness_title, R.id.text_width_title, R.id.text_segments_title })
		{
			assertTrue("a caption", ((TextView) settings.findViewById(id)).getText().length() > 0);
		}
		final SeekBar arms = settings.findViewById(R.id.seek_hardness), turn = settings.findViewById(R.id.seek_line_width);
		// Both sliders are pushed to their ends: hardness to 0 and line width to 300.
		arms.setProgress(0);
		turn.setProgress(300);
		settings.findViewById(R.id.btn_save).performClick();

		final SnowflakeDrawingView snowflake = (SnowflakeDrawingView) ((ViewGroup) activity.findViewById(R.id.drawingPanelId)).getChildAt(0);
		// Progress 0 on the hardness slider gives the snowflake an angle of 1, and 300 on the
		// width slider becomes an offset of 300.
		assertEquals(1, snowflake.getAngle());
		assertEquals(300, snowflake.getOffset());
		snowflake.layout(0, 0, 320, 480);
		final Bitmap before = DrawingTest.snapshot(snowflake);
		DrawingTest.stroke(snowflake, 60, 100, 120, 200);
		// A stroke with those settings must still change pixels.
		assertTrue("one arm draws", DrawingTest.changed(before, DrawingTest.snapshot(snowflake)) > 0);
	}
}
