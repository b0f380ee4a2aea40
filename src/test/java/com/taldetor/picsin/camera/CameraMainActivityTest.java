/*
 * Drives CameraMainActivity under Robolectric from capture to hand-back. shoot opens it by class
 * name with a caller extra, feeds its picture callback a one-colour 64 x 48 JPEG, and polls until
 * the camera starts the photo viewer for a result. The first test answers that viewer and checks
 * that the camera finishes with the saved path. The other tests build the viewer from its intent,
 * then use pick, which taps an effect in its gallery, and edit, which taps Edit and reads the path
 * given to the chooser. shoot stores the camera in a static field that the first test reads
 * afterwards, so shoot must run before it.
 */
package com.taldetor.picsin.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Looper;
import android.widget.Gallery;
import android.widget.ImageView;

import com.taldetor.android.photo.R;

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
	/** Opens the camera as the given caller, hands its capture callback a JPEG and returns the viewer it opens. */
	@SuppressWarnings("unchecked")
	static ShadowActivity.IntentForResult shoot(String openedFrom, int colour) throws Exception
	{
		// The target is named by string, and the extra names the caller, which the viewer must
		// pass on, as the first test checks.
		Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(),
				"com.taldetor.picsin.camera.CameraMainActivity").putExtra("from.where.opened", openedFrom);
		// setup runs create, start and resume. The activity is cast to Camera.PictureCallback
		// below, so it has to implement that interface.
		camera = Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()),
				intent).setup().get();

		// A size of 64 x 48 pixels makes (32, 24) the centre that the review test samples.
		Bitmap shot = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		shot.eraseColor(colour);
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		shot.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
		((Camera.PictureCallback) camera).onPictureTaken(jpeg.toByteArray(), null);

		ShadowActivity.IntentForResult viewer = null;
		// Each round sleeps 50 ms so other threads can move on, then runs what was posted to the
		// main looper; 100 rounds allow about 5 seconds before the assertion fails.
		for (int i = 0; i < 100 && viewer == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			viewer = shadowOf(camera).getNextStartedActivityForResult();
		}
		assertNotNull("the photo viewer opens", viewer);
		return viewer;
	}

	/**
	 * Set by shoot and read after it returns, so each test sees the camera that its own shoot
	 * opened.
	 */
	static Activity camera;

	@Test
	public void aShotIsSavedShownAndReturnedToTheCaller() throws Exception
	{
		ShadowActivity.IntentForResult viewer = shoot("from.other.app", Color.BLUE);
		assertEquals("com.taldetor.android.camera.PhotoViewActivity", viewer.intent.getComponent().getClassName());
		assertEquals("from.other.app", viewer.intent.getStringExtra("from.where.opened"));
		// The width extra must equal the 64-pixel width of the shot fed in.
		assertEquals(64, viewer.intent.getIntExtra("width", 0));
		String saved = viewer.intent.getStringExtra("image.name");
		assertTrue(saved.endsWith(".jpg") && new File(saved).length() == 64 * 48 * 4);

		// Hands the viewer's reply back to the camera with result code 11 and the saved name, as a
		// finished viewer would.
		shadowOf(camera).receiveResult(viewer.intent, 11, new Intent().putExtra("image.name", saved));
		assertTrue(camera.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
		// The caller gets the saved file under "path", the same string the viewer was given as
		// "image.name".
		assertEquals(saved, shadowOf(camera).getResultIntent().getStringExtra("path"));
	}

	/** The review shows the shot, applies the effect tapped in its gallery, and Edit hands on the file holding it. */
	@Test
	@SuppressWarnings("unchecked")
	public void theReviewShowsTheShotAndSavesItsEffect() throws Exception
	{
		ShadowActivity.IntentForResult viewer = shoot("from.launcher", Color.rgb(90, 90, 200));
		// The viewer is built from the exact intent the camera started, extras included.
		Activity review = Robolectric.buildActivity((Class<Activity>) Class.forName(viewer.intent.getComponent().getClassName()),
				viewer.intent).setup().get();
		ImageView preview = (ImageView) review.findViewById(R.id.photo_view_new_image_preview);
		// The preview is filled after setup, so this polls for up to about 5 seconds until it
		// holds a drawable.
		for (int i = 0; i < 100 && preview.getDrawable() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		int shown = ((BitmapDrawable) preview.getDrawable()).getBitmap().getPixel(32, 24);
		// JPEG is lossy, so each channel may differ by up to 10 from the colour of the shot.
		assertEquals(200, Color.blue(shown), 10);
		assertEquals(90, Color.red(shown), 10);

		pick(review, 1); // "Vignette"
		Bitmap saved = BitmapFactory.decodeFile(edit(review));
		// A vignette darkens the edges. With a centre blue near 200, the corner's blue must fall
		// below about 150, more than 50 under the centre.
		assertTrue(Color.blue(saved.getPixel(0, 0)) < Color.blue(saved.getPixel(32, 24)) - 50);
	}

	/** Vignette saved, then the original saved, then Vignette again: Edit hands on the file holding the Vignette. */
	@Test
	@SuppressWarnings("unchecked")
	public void anEffectPickedAgainAfterTheOriginalIsSavedAgain() throws Exception
	{
		ShadowActivity.IntentForResult viewer = shoot("from.launcher", Color.rgb(90, 90, 200));
		Activity review = Robolectric.buildActivity((Class<Activity>) Class.forName(viewer.intent.getComponent().getClassName()),
				viewer.intent).setup().get();
		pick(review, 1); // "Vignette"
		// Edit here makes the vignette get saved once before the original is picked.
		edit(review);
		pick(review, 0); // "Original"
		Bitmap original = BitmapFactory.decodeFile(edit(review));
		// Without an effect the one-colour shot stays even, so the corner and centre blue agree
		// within 10.
		assertEquals(Color.blue(original.getPixel(32, 24)), Color.blue(original.getPixel(0, 0)), 10);
		pick(review, 1); // "Vignette" again
		Bitmap saved = BitmapFactory.decodeFile(edit(review));
		assertTrue(Color.blue(saved.getPixel(0, 0)) < Color.blue(saved.getPixel(32, 24)) - 50);
	}

	/** Taps the gallery item once taps are on, waits for its preview. */
	static void pick(Activity review, int position) throws Exception
	{
		ImageView preview = (ImageView) review.findViewById(R.id.photo_view_new_image_preview);
		Gallery effects = (Gallery) review.findViewById(R.id.cameraBottomPanel);
		// Taps are only acted on once the gallery has a click listener and the preview shows a
		// picture, so both are waited for first.
		for (int i = 0; i < 100 && (effects.getOnItemClickListener() == null || preview.getDrawable() == null); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The current drawable is kept so the loop below can see when the click's result replaces
		// it.
		Drawable before = preview.getDrawable();
		effects.performItemClick(null, position, position);
		// Done when the preview holds a different drawable object and the gallery has a listener
		// again, or after about 5 seconds.
		for (int i = 0; i < 100 && (preview.getDrawable() == before || effects.getOnItemClickListener() == null); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Taps Edit and returns the path the edit chooser is given. */
	static String edit(Activity review) throws Exception
	{
		// Without clearing, an activity started by an earlier Edit, as in the third test, could be
		// read below instead of the one this click starts.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		review.findViewById(R.id.photo_view_new_btn_edit).performClick();
		Intent chooser = null;
		for (int i = 0; i < 100 && chooser == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			chooser = shadowOf(review).getNextStartedActivity();
		}
		// The chooser is started by name, and the path it is given is the file the tests decode.
		assertEquals("com.taldetor.android.photo.dialog.ChoosePicsinEditType", chooser.getComponent().getClassName());
		return chooser.getStringExtra("path");
	}
}
