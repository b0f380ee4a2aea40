package com.taldetor.android.photo.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;

import com.taldetor.android.photo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;


/** Drawing on white and on a photo: a finger stroke paints the canvas. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawingTest
{
	/** Starts a screen by class name, as the app does, so this test compiles whatever else does. */
	@SuppressWarnings("unchecked")
	static Activity start(final String className, final Intent intent) throws Exception
	{
		return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(className), intent).setup().get();
	}

	static Bitmap snapshot(final View view)
	{
		final Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	static void stroke(final View view, final float x0, final float y0, final float x1, final float y1)
	{
		final long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
		for (int i = 1; i <= 10; i++)
		{
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE,
					x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x1, y1, 0));
	}

	@Test
	public void strokeOnWhitePaintsTheCanvas() throws Exception
	{
		final Intent intent = new Intent().putExtra("drawingType", KaleidoscopeConfig.MODE_LINE).putExtra("comingFrom", 1);
		final Activity activity = start("com.taldetor.android.photo.draw.DrawingActivity", intent);
		final ViewGroup container = activity.findViewById(R.id.canvasContainer);
		final View canvas = container.getChildAt(0);
		assertEquals("garteto.drawing.DrawingView2", canvas.getClass().getName());
		canvas.layout(0, 0, 320, 480);

		final Bitmap before = snapshot(canvas);
		stroke(canvas, 40, 240, 280, 240);
		final Bitmap after = snapshot(canvas);
		assertNotEquals(before.getPixel(160, 240), after.getPixel(160, 240));
	}

	@Test
	public void strokeOnAPhotoPaintsOverThePhoto() throws Exception
	{
		final Bitmap photo = Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.GREEN);
		final File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
		try (FileOutputStream out = new FileOutputStream(file))
		{
			photo.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		final Intent intent = new Intent().putExtra("drawingType", KaleidoscopeConfig.MODE_NONE)
				.putExtra("path", file.getAbsolutePath()).putExtra("imageDegree", 0);
		final Activity activity = start("com.taldetor.android.photo.draw.DrawingActivity", intent);
		final View canvas = ((ViewGroup) activity.findViewById(R.id.canvasContainer)).getChildAt(0);
		assertEquals("garteto.drawing.DrawingView", canvas.getClass().getName());
		canvas.layout(0, 0, 320, 480);

		final Bitmap before = snapshot(canvas);
		assertEquals(Color.GREEN, before.getPixel(160, 240));
		stroke(canvas, 40, 240, 280, 240);
		final Bitmap after = snapshot(canvas);
		assertNotEquals(Color.GREEN, after.getPixel(160, 240));
	}
}
