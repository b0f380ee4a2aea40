/*
 * Tests the Google image search screen under Robolectric. The first test starts StubServer,
 * uploads an item through ItemApi whose description holds a unique word, searches for that word,
 * and checks the hit count and title. It then picks the hit through the WebView's JavaScript
 * interface and checks that a yellow picture reaches the editor. The second test checks that an
 * empty search toasts a prompt. Both read the viewFlipper's child index, where 1 is the text-entry
 * view and 0 is the view shown before and after a search.
 */
package com.taldetor.android.picasa;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.TextView;

import com.taldetor.android.api.activity.Await;
import com.taldetor.android.photo.R;
import com.taldetor.android.photo.picsinphoto.SourceFlow;

import garteto.StubServer;
import garteto.account.AccountServerTest;
import garteto.account.Session;
import garteto.api.ItemApi;

import org.json.JSONObject;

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
	/**
	 * Builds the activity directly rather than through SourceFlow. setFlags replaces whatever
	 * flags the intent had, and addFlags then ORs in a second one. setup() runs the lifecycle
	 * through to resumed.
	 */
	private static GoogleImageSearchActivity start()
	{
		final Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoogleImageSearchActivity.class);
		intent.setFlags(4194304);
		intent.addFlags(67108864);
		intent.putExtra("method", "get");
		return Robolectric.buildActivity(GoogleImageSearchActivity.class, intent).setup().get();
	}

	/** An image the gallery shows publicly is found by a word of its name; the pick reaches the editor. */
	@Test
	public void findsAnImageByNameAndPicksItIntoTheEditor() throws Exception
	{
		StubServer.start();
		// The word is unique so that the search can expect exactly one hit and the title check can
		// use the same text.
		final String word = AccountServerTest.unique("lighthouse");
		AccountServerTest.register(AccountServerTest.unique("g"), "secret1");
		// The picture is a solid yellow JPEG, so that assertPicture can recognise the picked image
		// by its colour alone.
		ItemApi.uploadItem(Session.getInstance().getCurrentUser().toJson(), 1, "Coast", "Old " + word + " at dusk", "sea", true, null,
				SourceFlow.jpeg("google", Color.YELLOW).getPath(), 0, new JSONObject());

		final SourceFlow flow = SourceFlow.open(R.id.googleLayoutId);
		final GoogleImageSearchActivity search = SourceFlow.build(flow.toSource.intent);
		// Waiting for child 0 first matters because clicking the search button moves the flipper
		// to child 1.
		Await.until(() -> search.viewFlipper.getDisplayedChild() == 0);
		search.findViewById(R.id.google_search_btn).performClick();
		((EditText) search.findViewById(R.id.google_search_text)).setText(word);
		search.findViewById(R.id.google_done_search_btn).performClick();
		// Child 0 alone already holds before the answer arrives, so the result count is what
		// proves the search finished.
		Await.until(() -> search.viewFlipper.getDisplayedChild() == 0 && search.results.size() == 1);
		assertEquals("Google '" + word + "'", ((TextView) search.findViewById(R.id.google_images_title)).getText().toString());

		((GoogleSearchSelectCallback) shadowOf(search.webView).getJavascriptInterface("obj")).myAction(0);
		SourceFlow.assertPicture(flow.pick(search), Color.YELLOW);
	}

	/** Submitting an empty search text only asks for text. */
	@Test
	public void emptySearchTextShowsEnterText()
	{
		final GoogleImageSearchActivity activity = start();
		activity.findViewById(R.id.google_search_btn).performClick();
		assertEquals(1, activity.viewFlipper.getDisplayedChild());
		activity.findViewById(R.id.google_done_search_btn).performClick();
		// Runs the work posted to the main looper, so the toast exists before it is read.
		ShadowLooper.idleMainLooper();
		assertEquals(activity.getString(R.string.enter_text), ShadowToast.getTextOfLatestToast());
		// An empty submit returns the flipper to child 0 instead of leaving the entry view open.
		assertEquals(0, activity.viewFlipper.getDisplayedChild());
	}
}
