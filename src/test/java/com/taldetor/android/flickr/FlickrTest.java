/*
 * Drives Flickr sharing and browsing end to end under Robolectric against the server that
 * StubServer.start() runs. upload carries one picture from the share screen into
 * FlickrOAuthActivity. It runs the web sign-in only when the "flickrPrefs" preferences hold no
 * "token". The test clears those preferences first, so the first upload signs in and the second
 * reuses the kept token. It then checks the user's own photo list, makes the photos public and
 * searches them, and picks photos through the JavaScript bridges of both screens.
 */
package com.taldetor.android.flickr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.widget.EditText;

import com.taldetor.android.api.activity.Await;
import com.taldetor.android.photo.R;
import com.taldetor.android.photo.picsinphoto.SourceFlow;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

import garteto.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class FlickrTest
{
	/**
	 * The test reads this file to decide whether sign-in runs and clears it to force one; mode 0
	 * is MODE_PRIVATE.
	 */
	static SharedPreferences prefs()
	{
		return RuntimeEnvironment.getApplication().getSharedPreferences("flickrPrefs", 0);
	}

	/** From the share screen: Flickr signs in when no token is kept (web sign-in approved), then uploads. */
	static void upload(final File picture) throws Exception
	{
		final ShadowActivity.IntentForResult toFlickr = SourceFlow.share(picture, "Flickr");
		final FlickrOAuthActivity flickr = SourceFlow.build(toFlickr.intent);
		// The check happens before the activity is driven further. After the first upload stores a
		// token, the second upload goes straight to uploading.
		if (!prefs().contains("token"))
		{
			final ShadowActivity.IntentForResult toPage = SourceFlow.nextStarted(flickr);
			final Activity page = SourceFlow.build(toPage.intent);
			SourceFlow.approve(page, R.id.flickrWebActivityWebView);
			// Robolectric does not pass results between activities it built separately, so the
			// page's result code and intent are handed to the waiting Flickr activity by hand.
			shadowOf(flickr).receiveResult(toPage.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
		}
		// The upload finishes asynchronously, so the result code is only read once the activity is
		// finishing.
		Await.until(() -> flickr.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(flickr).getResultCode());
	}

	@Test
	public void signsInUploadsTwoPhotosListsAndSearchesThemAndPicksOneIntoTheEditor() throws Exception
	{
		StubServer.start();
		// commit() writes synchronously, so no token is left when the first upload checks.
		prefs().edit().clear().commit();
		upload(SourceFlow.jpeg("flickr1", Color.RED));
		upload(SourceFlow.jpeg("flickr2", Color.CYAN));

		final FlickrOAuthActivity mine = SourceFlow.build(SourceFlow.open(R.id.flickrLayoutId).toSource.intent);
		// The list loads asynchronously; html is empty until then. Two photos come from the two
		// uploads above.
		Await.until(() -> mine.html.length() > 0);
		assertEquals(2, mine.photos.size());
		// Digits are stripped so the assertion holds whatever number the server adds to the user
		// name.
		assertEquals("flickruser", mine.userNameView.getText().toString().replaceAll("\\d", ""));

		// the app uploads private photos; the searches list public ones
		final HttpURLConnection c = (HttpURLConnection) new URL("http://api.flickr.com/stub/public?auth_token=" + prefs().getString("token", ""))
				.openConnection();
		// The kept token authorises the request. A 200 response means the stub accepted it before
		// the search runs.
		c.setRequestMethod("POST");
		assertEquals(200, c.getResponseCode());

		final SourceFlow flow = SourceFlow.open(R.id.first_button_flickr_search);
		final FlickrSearchImagesActivity search = SourceFlow.build(flow.toSource.intent);
		Await.until(() -> search.resultsHtml.length() > 0);
		// Clearing it lets the next wait see only the results of the typed search, not the list
		// shown on opening.
		search.resultsHtml = "";
		search.findViewById(R.id.showSearch).performClick();
		final EditText text = (EditText) search.findViewById(R.id.flickrSearchEditText);
		shadowOf(search).setCurrentFocus(text); // where the user types
		text.setText("photoapp");
		search.findViewById(R.id.btnSearchExecute).performClick();
		Await.until(() -> search.resultsHtml.length() > 0);
		assertEquals(2, search.photos.size());
		// Large photo URLs are expected on a numbered farm host and to end in "_b.jpg".
		assertTrue(search.photos.get(0).getLargeUrl().matches("http://farm\\d\\.static\\.flickr\\.com/.*_b\\.jpg"));

		((PhotoPickAction) shadowOf(search.webView).getJavascriptInterface("obj")).myAction(1);
		// Index 1 of the search results is expected to be the red picture, the first one uploaded.
		SourceFlow.assertPicture(flow.pick(search), Color.RED);

		// a photo of the user's own, picked by the page from its own thread
		final Thread page = new Thread(() -> ((OAuthPhotoPickAction) shadowOf(mine.webView).getJavascriptInterface("obj")).myAction(0));
		page.start();
		// join() makes sure the bridge call has ended before the screen's state is asserted.
		page.join();
		assertTrue(mine.isFinishing());
		// The picked photo comes back as its large URL in the "path" extra.
		assertEquals(mine.photos.get(0).getLargeUrl(), shadowOf(mine).getResultIntent().getStringExtra("path"));
	}
}
