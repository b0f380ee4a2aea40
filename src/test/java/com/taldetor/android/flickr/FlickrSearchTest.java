package com.taldetor.android.flickr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.taldetor.android.photo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FlickrSearchTest
{
	/** The first load asks Flickr for the interesting photos; Flickr cannot be reached. */
	@Test
	public void firstLoadWithoutFlickrShowsTheNetworkErrorAndAnEmptyGrid() throws Exception
	{
		final Intent intent = new Intent().putExtra("fApiKey", "key").putExtra("fApiSecret", "secret");
		final FlickrSearchImagesActivity activity = Robolectric.buildActivity(FlickrSearchImagesActivity.class, intent).setup().get();
		for (int i = 0; i < 250 && ShadowToast.getLatestToast() == null; i++)
		{
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
		Thread.sleep(100);
		ShadowLooper.idleMainLooper();
		assertEquals(activity.getString(R.string.si_share_network_error), ShadowToast.getTextOfLatestToast());
		assertTrue(activity.resultsHtml.contains("No result"));
	}
}
