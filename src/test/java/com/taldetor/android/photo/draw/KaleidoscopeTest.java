package com.taldetor.android.photo.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;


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
		for (int y = 0; y < 480; y += 2)
		{
			for (int x = 0; x < 320; x += 2)
			{
				if (before.getPixel(x, y) != after.getPixel(x, y))
				{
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

		final String[] views = { null, "garteto.drawing.KaleidoscopeView", "garteto.drawing.DotPatternView", "garteto.drawing.SnowflakeDrawingView" };
		for (int mode = 2; mode <= 3; mode++)
		{
			activity.findViewById(2131427508).performClick();
			final ShadowActivity shadow = shadowOf(activity);
			final ShadowActivity.IntentForResult chooser = shadow.getNextStartedActivityForResult();
			assertEquals("com.taldetor.android.photo.draw.dialog.ChooseKaleidoscopeModeDialogActivity", chooser.intent.getComponent().getClassName());
			shadow.receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().putExtra("mode", mode));

			final View canvas = panel.getChildAt(0);
			assertEquals(views[mode], canvas.getClass().getName());
			assertStrokeIsMirrored(canvas);
		}
	}
}
