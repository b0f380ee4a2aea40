package com.taldetor.android.picasa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.taldetor.android.photo.R;

import garteto.social2.SocialIntents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PicasaSearchImagesTest
{
	/** The first search (featured photos) cannot reach Picasa: an empty result page; close cancels. */
	@Test
	public void searchWithoutPicasaShowsNoResultAndCloseCancels() throws Exception
	{
		final Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		SocialIntents.startPicasaSearch(caller);
		final ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
		assertEquals(1224, started.requestCode);

		final PicasaSearchImagesActivity activity = Robolectric.buildActivity(PicasaSearchImagesActivity.class, started.intent).setup().get();
		for (int i = 0; i < 250 && activity.viewFlipper.getDisplayedChild() != 0; i++)
		{
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
		assertEquals(0, activity.viewFlipper.getDisplayedChild());
		assertTrue(shadowOf(activity.webView).getLastLoadData().data.contains("No result"));
		assertEquals("Picasa 'interesting'", ((TextView) activity.findViewById(R.id.picasa_images_title)).getText().toString());

		activity.findViewById(R.id.picasa_done_search_btn).performClick();
		assertTrue(activity.isFinishing());
		assertEquals(PicasaSearchImagesActivity.resultCode, shadowOf(activity).getResultCode());
	}
}
