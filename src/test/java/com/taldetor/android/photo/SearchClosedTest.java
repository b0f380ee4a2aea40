/*
 * Robolectric test that opens the editor on a freshly written picture, delivers a close result
 * from the search screen to it, and checks that the editor then starts the picker for a result;
 * EditorTest.closeEditor runs after each test.
 */
package com.taldetor.android.photo;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.taldetor.android.flickr.FlickrSearchImagesActivity;
import com.taldetor.android.photo.picsinphoto.SourceFlow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchClosedTest
{
	@After
	public void closeEditor()
	{
		new EditorTest().closeEditor();
	}

	/** The Flickr search closed with its close button (no pick) brings the image picker back. */
	@Test
	public void closedSearchReopensThePicker() throws Exception
	{
		final Activity editor = EditorTest.open(EditorTest.writePicture());
		((MainActivity) editor).onActivityResult(1222, FlickrSearchImagesActivity.resultCode, null);
		final ShadowActivity.IntentForResult picker = SourceFlow.nextStarted(editor);
		assertEquals("com.taldetor.android.photo.picsinphoto.FirstActivity", picker.intent.getComponent().getClassName());
		// The picker is started for a result, so its request code is checked as well as its class.
		assertEquals(27, picker.requestCode);
	}
}
