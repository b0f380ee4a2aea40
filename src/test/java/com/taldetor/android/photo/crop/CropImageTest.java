/*
 * Robolectric tests for the crop screen, which is started by class name through crop(). That
 * helper writes a 200x100 red JPEG to the cache directory, copies the given extras into an intent
 * naming the crop class, adds imagePath and builds the activity. Each test then clicks save,
 * rotate or discard and reads the result code and the saved file from the activity's shadow.
 */
package com.taldetor.android.photo.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.taldetor.android.photo.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The crop screen as the start screen's "draw on photo" and the editor use it (by class name). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropImageTest
{
	@SuppressWarnings("unchecked")
	static Activity crop(Intent extras) throws Exception
	{
		// Every call overwrites the same in.jpg in the cache directory, so each test crops a fresh
		// 200x100 red image.
		File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "in.jpg");
		Bitmap source = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
		source.eraseColor(Color.RED);
		FileOutputStream out = new FileOutputStream(image);
		source.compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		// new Intent(extras) copies the caller's extras, and the class name and imagePath are then
		// set on that copy.
		Intent intent = new Intent(extras).setClassName(RuntimeEnvironment.getApplication(),
				"com.taldetor.android.photo.crop.CropImage").putExtra("imagePath", image.getAbsolutePath());
		// The class is loaded from the intent's component name, which is why the unchecked cast is
		// suppressed; setup() runs create, start and resume so the buttons exist.
		return Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent)
				.setup().get();
	}

	@Test
	public void savesTheSquareCropScaledToTheOutputSize() throws Exception
	{
		// A 1:1 aspect with outputX and outputY of 50 and scale on asks for the square crop scaled
		// to exactly 50x50.
		Activity activity = crop(new Intent().putExtra("aspectX", 1).putExtra("aspectY", 1).putExtra("outputX", 50)
				.putExtra("outputY", 50).putExtra("scale", true).putExtra("noFaceDetection", true));
		activity.findViewById(R.id.sin_photo_crop_image_save).performClick();

		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		Intent result = shadowOf(activity).getResultIntent();
		// No rotate was pressed, so the result reports a degree of 0.
		assertEquals(0, result.getIntExtra("degree", -1));
		Bitmap cropped = BitmapFactory.decodeFile(result.getStringExtra("path"));
		assertEquals(50, cropped.getWidth());
		assertEquals(50, cropped.getHeight());
	}

	@Test
	public void keepsTheRatioWithoutOutputSizeAndRotates() throws Exception
	{
		Activity activity = crop(new Intent().putExtra("aspectX", 2).putExtra("aspectY", 1));
		activity.findViewById(R.id.sin_photo_crop_image_rotate).performClick();
		activity.findViewById(R.id.sin_photo_crop_image_save).performClick();
		// With no outputX or outputY the saved bitmap keeps the crop rectangle's pixel size: 4/5
		// of 100 is 80 wide, and the 2:1 ratio makes it 40 high.
		Bitmap cropped = BitmapFactory.decodeFile(shadowOf(activity).getResultIntent().getStringExtra("path"));
		// the image is 100x200 after the turn; the 2:1 rectangle is 4/5 of its width
		assertEquals(80, cropped.getWidth());
		assertEquals(40, cropped.getHeight());
	}

	@Test
	public void discardCancels() throws Exception
	{
		Activity activity = crop(new Intent());
		activity.findViewById(R.id.sin_photo_crop_image_discard).performClick();
		assertTrue(activity.isFinishing());
		// Discard must both finish the screen and report RESULT_CANCELED, so the caller gets no
		// path.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
	}
}
