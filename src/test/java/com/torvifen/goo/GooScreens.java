package com.torvifen.goo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

/** Opens the goo screen as the app starts it, and reads and drags what its GL view shows. */
public final class GooScreens
{
	/** A JPEG of 200 x 400 pixels, its left half red and its right half blue. */
	public static String photo() throws Exception
	{
		Bitmap b = Bitmap.createBitmap(200, 400, Bitmap.Config.ARGB_8888);
		b.eraseColor(Color.BLUE);
		Paint red = new Paint();
		red.setColor(Color.RED);
		new Canvas(b).drawRect(0, 0, 100, 400, red);
		File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "goo_photo.jpg");
		FileOutputStream out = new FileOutputStream(f);
		b.compress(Bitmap.CompressFormat.JPEG, 95, out);
		out.close();
		return f.getAbsolutePath();
	}

	public static void idle(int ms) throws Exception
	{
		for (int i = 0; i < ms / 20; i++)
		{
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Starts GooActivity with the start screen's intent (storage mounted), answers its crop with the photo, focuses its window and waits for the texture. */
	public static ActivityController<GooActivity> open(Intent intent) throws Exception
	{
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ActivityController<GooActivity> controller = Robolectric.buildActivity(GooActivity.class, intent).setup();
		GooActivity goo = controller.get();
		ShadowActivity.IntentForResult crop = shadowOf(goo).getNextStartedActivityForResult();
		if (crop != null)
		{
			shadowOf(goo).getNextStartedActivity(); // the same start, listed there too
			shadowOf(goo).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("path", intent.getStringExtra("path")));
		}
		controller.windowFocusChanged(true);
		for (int i = 0; i < 200 && goo.busy; i++)
			idle(40);
		return controller;
	}

	/** What the view shows: the renderer's own screen capture, run on the GL thread. */
	public static Bitmap screen(GLSurfaceView view, GooRenderer2 renderer) throws Exception
	{
		FutureTask<Bitmap> capture = new FutureTask<Bitmap>(() -> GooRenderer2.captureScreen(view.getWidth(), view.getHeight()));
		view.queueEvent(capture);
		renderer.notifyFrame();
		return capture.get(10, TimeUnit.SECONDS);
	}

	public static Bitmap screen(GooActivity goo) throws Exception
	{
		return screen(goo.gooView, goo.gooView.renderer);
	}

	public static View view(GooActivity goo)
	{
		return goo.gooView;
	}

	/** True where the picture at (fx, fy), fractions of its size, is red. */
	public static boolean red(Bitmap b, double fx, double fy)
	{
		int c = b.getPixel((int) (fx * b.getWidth()), (int) (fy * b.getHeight()));
		return Color.red(c) > 160 && Color.blue(c) < 100;
	}

	/** A finger put down in the middle of the view and moved a quarter of its width to the right. */
	public static void drag(View view) throws Exception
	{
		float x = view.getWidth() / 2f, y = view.getHeight() / 2f, dx = view.getWidth() / 20f;
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 5; i++)
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x + dx * i, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x + dx * 5, y, 0));
		idle(200);
	}

	/** Destroys a finished screen as the system does; fails, rather than hangs, if the main thread waits on its GL thread for good. */
	public static void destroy(ActivityController<?> controller, GLSurfaceView view) throws Exception
	{
		GlRenderThread gl = view.renderThread;
		Thread watchdog = new DestroyWatchdog(gl);
		watchdog.start();
		long start = System.nanoTime();
		controller.pause().stop().destroy();
		watchdog.interrupt();
		assertTrue("the main thread came back from destroy", System.nanoTime() - start < 10_000_000_000L);
		gl.join(5000);
		assertFalse(gl.isAlive());
	}

	/** Waits for the screen a background thread of the activity starts. */
	public static Intent nextStarted(Activity a) throws Exception
	{
		Intent started = null;
		for (int i = 0; i < 500 && started == null; i++)
		{
			idle(20);
			started = shadowOf(a).getNextStartedActivity();
		}
		assertNotNull("a screen was started", started);
		return started;
	}
}
