/*
 * Drives the frame flow from start to finish under Robolectric with native graphics. A one-colour
 * photo is written as a JPEG, opened in the collage preview, and Frame is tapped. The frame
 * chooser started for a result is built from that intent, its first tile is clicked, and its
 * result is fed back to the collage, which then starts the frame editor. Each step takes the next
 * started intent from the collage's shadow, so the calls must run in this order. The first test
 * reads the saved output back and samples pixels. The second swaps the image path for a text file
 * and expects an OK result with no path.
 */
package com.taldetor.android.photo.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.widget.GridView;

import com.taldetor.android.photo.R;
import com.taldetor.android.photo.collage.CollagePreviewActivity;
import com.taldetor.android.photo.draw.DrawingTest;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

/** SVG frames from the collage's photo editor: the photo shows through the frame's opening. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrameSvgTest
{
	@Test
	public void doneFramesThePhoto() throws Exception
	{
		// Yellow suits the centre check below, which wants high red and green with low blue, a mix
		// the border colour must not give.
		final ShadowActivity shadow = collageAskingForAFrame(Color.YELLOW);
		final ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();

		final SelectSvgFrameActivity select = Robolectric.buildActivity(SelectSvgFrameActivity.class, pick.intent).setup().get();
		final GridView grid = select.findViewById(R.id.grid);
		// The chooser's grid must list 14 frames. Clicking position 0 picks the first, and its
		// result intent is handed back to the collage as if the chooser had finished with
		// RESULT_OK.
		assertEquals(14, grid.getAdapter().getCount());
		grid.performItemClick(null, 0, 0);
		shadow.receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(select).getResultIntent());

		// Receiving that result makes the collage start the frame editor for a result, and this
		// pops that start from the same queue.
		final ShadowActivity.IntentForResult edit = shadow.getNextStartedActivityForResult();
		final FrameSvgActivity frame = Robolectric.buildActivity(FrameSvgActivity.class, edit.intent).setup().get();
		// Done must lie on the visible screen before it is clicked, so a layout that pushes it
		// off-screen fails here instead of passing through a programmatic click.
		DrawingTest.assertOnScreen(frame.findViewById(R.id.done));
		frame.findViewById(R.id.done).performClick();
		// Done hands back the framed picture's file path in the "path" extra, and decoding that
		// file gives the composed bitmap.
		final Bitmap framed = BitmapFactory.decodeFile(shadowOf(frame).getResultIntent().getStringExtra("path"));
		final int middle = framed.getPixel(framed.getWidth() / 2, framed.getHeight() / 2);
		// The centre falls in the frame's opening and must be near yellow: red and green above 200
		// and blue below 80 allow for JPEG and scaling loss.
		assertTrue("the photo in the opening", Color.red(middle) > 200 && Color.green(middle) > 200 && Color.blue(middle) < 80);
		// One twentieth of the height down, at mid-width, lies on the border, which must be
		// exactly this opaque colour. For example, an output 600 pixels high is sampled at row 30.
		assertEquals("the frame around it", 0xFF6D4C41, framed.getPixel(framed.getWidth() / 2, framed.getHeight() / 20));
	}

	/** A picture that cannot be read opens the frame editor empty, and done gives no picture back. */
	@Test
	public void unreadablePictureOpensTheFrameEditorWithoutAPicture() throws Exception
	{
		// The photo's colour does not matter here, since the editor is later pointed at a file
		// that is not an image.
		final ShadowActivity shadow = collageAskingForAFrame(Color.TRANSPARENT);
		final ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
		final SelectSvgFrameActivity select = Robolectric.buildActivity(SelectSvgFrameActivity.class, pick.intent).setup().get();
		((GridView) select.findViewById(R.id.grid)).performItemClick(null, 0, 0);
		shadow.receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(select).getResultIntent());

		// Bytes of plain text that no image decoder accepts, so loading this path yields no
		// bitmap.
		final File notAPicture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.txt");
		try (FileOutputStream out = new FileOutputStream(notAPicture))
		{
			out.write("not a picture".getBytes());
		}
		// The collage's intent for the editor is kept, but its "imagePath" extra is overwritten.
		// The editor therefore starts with the collage's other extras and an unreadable image.
		final Intent edit = shadow.getNextStartedActivityForResult().intent.putExtra("imagePath", notAPicture.getAbsolutePath());
		final FrameSvgActivity frame = Robolectric.buildActivity(FrameSvgActivity.class, edit).setup().get();
		frame.findViewById(R.id.done).performClick();
		// Done still reports RESULT_OK, and only the missing "path" extra tells the caller there
		// is no picture.
		assertEquals(Activity.RESULT_OK, shadowOf(frame).getResultCode());
		assertNull(shadowOf(frame).getResultIntent().getStringExtra("path"));
	}

	/** Opens the collage's photo editor on a photo of one colour, as the editor does, and taps Frame. */
	static ShadowActivity collageAskingForAFrame(int color) throws Exception
	{
		// Storage is marked mounted before any activity is built, so the collage finds external
		// storage available.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// A 400x300 bitmap of one colour keeps every pixel predictable after JPEG compression at
		// quality 95.
		final Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
		photo.eraseColor(color);
		final File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
		try (FileOutputStream out = new FileOutputStream(file))
		{
			photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
		}
		// The extras give the photo path, rotation 0 and the toolbar flag, the same three the
		// collage is opened with by the editor.
		final Intent open = new Intent().putExtra("path", file.getAbsolutePath()).putExtra("degree", 0).putExtra("showToolbar", true);
		final CollagePreviewActivity collage = Robolectric.buildActivity(CollagePreviewActivity.class, open).setup().get();
		// Frame starts the chooser for a result, and the returned shadow lets callers read that
		// start and feed results back.
		collage.findViewById(R.id.collage_preview_frame_btn).performClick();
		return shadowOf(collage);
	}
}
