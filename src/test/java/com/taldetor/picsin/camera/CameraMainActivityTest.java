package com.taldetor.picsin.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/** A shot taken for another screen: saved, shown in the viewer, and its path handed back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraMainActivityTest
{
	@Test
	@SuppressWarnings("unchecked")
	public void aShotIsSavedShownAndReturnedToTheCaller() throws Exception
	{
		Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(),
				"com.taldetor.picsin.camera.CameraMainActivity").putExtra("from.where.opened", "from.other.app");
		Activity camera = Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()),
				intent).setup().get();

		Bitmap shot = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		shot.eraseColor(Color.BLUE);
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		shot.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
		((Camera.PictureCallback) camera).onPictureTaken(jpeg.toByteArray(), null);

		ShadowActivity.IntentForResult viewer = null;
		for (int i = 0; i < 100 && viewer == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			viewer = shadowOf(camera).getNextStartedActivityForResult();
		}
		assertNotNull("the photo viewer opens", viewer);
		assertEquals("com.taldetor.android.camera.PhotoViewActivity", viewer.intent.getComponent().getClassName());
		assertEquals("from.other.app", viewer.intent.getStringExtra("from.where.opened"));
		assertEquals(64, viewer.intent.getIntExtra("width", 0));
		String saved = viewer.intent.getStringExtra("image.name");
		assertTrue(saved.endsWith(".jpg") && new File(saved).length() == 64 * 48 * 4);

		shadowOf(camera).receiveResult(viewer.intent, 11, new Intent().putExtra("image.name", saved));
		assertTrue(camera.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
		assertEquals(saved, shadowOf(camera).getResultIntent().getStringExtra("path"));
	}
}
