package com.taldetor.android.picasa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.taldetor.android.photo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GoogleImageSearchTest
{
	private static GoogleImageSearchActivity start()
	{
		final Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoogleImageSearchActivity.class);
		intent.setFlags(4194304);
		intent.addFlags(67108864);
		intent.putExtra("method", "get");
		return Robolectric.buildActivity(GoogleImageSearchActivity.class, intent).setup().get();
	}

	/** The first search ("interesting") cannot reach the search service: an empty grid, no result. */
	@Test
	public void firstSearchWithoutNetworkShowsNoResult() throws Exception
	{
		final GoogleImageSearchActivity activity = start();
		assertEquals("Google 'interesting'", ((TextView) activity.findViewById(R.id.google_images_title)).getText().toString());
		for (int i = 0; i < 500 && !activity.resultsHtml.contains("No result"); i++)
		{
			Thread.sleep(20);
		}
		ShadowLooper.idleMainLooper();
		assertTrue(activity.resultsHtml.contains("No result"));
		assertEquals(0, activity.viewFlipper.getDisplayedChild());
		assertTrue(shadowOf(activity.webView).getLastLoadData().data.contains("No result"));
		assertTrue(shadowOf(activity).getResultIntent() == null);
	}

	/** Submitting an empty search text only asks for text. */
	@Test
	public void emptySearchTextShowsEnterText()
	{
		final GoogleImageSearchActivity activity = start();
		activity.findViewById(R.id.google_search_btn).performClick();
		assertEquals(1, activity.viewFlipper.getDisplayedChild());
		activity.findViewById(R.id.google_done_search_btn).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(activity.getString(R.string.enter_text), ShadowToast.getTextOfLatestToast());
		assertEquals(0, activity.viewFlipper.getDisplayedChild());
	}
}
