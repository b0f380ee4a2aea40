/*
 * Tests TwitterOAuthActivity, which takes the consumer key and secret, a tweet and a method
 * through intent extras. A token saved in "TwitterPrefs" finishes with OK without a web sign-in.
 * Cancelling the progress dialog during sign-in finishes with RESULT_CANCELED. The share screen's
 * Twitter row goes through the upload question and the web sign-in to a tweet, which is read back
 * from the statuses URL.
 */
package com.taldetor.android.twitter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.webkit.WebView;

import com.taldetor.android.api.activity.Await;
import com.taldetor.android.photo.R;
import com.taldetor.android.ui.share.SaveExportActivity;
import com.taldetor.android.ui.share.SaveExportPostPicsinDialogActivity;
import com.taldetor.android.ui.share.ShareScreen;

import garteto.StubServer;

import org.json.JSONArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TwitterOAuthTest
{
	/**
	 * Polls up to 250 times with a 20 ms sleep, about 5 seconds in total, idling the main looper
	 * each time so posted work runs. It returns even if the activity has not finished, leaving the
	 * result-code assertion to fail.
	 */
	private static TwitterOAuthActivity run(final String method) throws Exception
	{
		final Intent intent = new Intent().putExtra("twitterConsumer", "key").putExtra("twitterConsumerSecret", "secret")
				.putExtra("tweet", "hello").putExtra("twitterMethod", method);
		final TwitterOAuthActivity activity = Robolectric.buildActivity(TwitterOAuthActivity.class, intent).setup().get();
		for (int i = 0; i < 250 && !activity.isFinishing(); i++)
		{
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
		return activity;
	}

	@Test
	public void savedTokenSignsInAtOnce() throws Exception
	{
		// Saving both user_token and user_secret lets "auth" finish at once.
		RuntimeEnvironment.getApplication().getSharedPreferences("TwitterPrefs", 0).edit()
				.putString("user_token", "t").putString("user_secret", "s").commit();
		assertEquals(Activity.RESULT_OK, shadowOf(run("auth")).getResultCode());
	}

	/** Backing out of the loading dialog while the sign-in page is open is a cancel, not a sign-in. */
	@Test
	public void cancellingTheDialogIsNoSignIn() throws Exception
	{
		StubServer.start();
		// With no saved token, the activity starts the web sign-in page, which started() waits
		// for. Only then is the progress dialog showing, so cancelling it is meaningful.
		RuntimeEnvironment.getApplication().getSharedPreferences("TwitterPrefs", 0).edit().clear().commit();
		final Intent intent = new Intent().putExtra("twitterConsumer", "key").putExtra("twitterConsumerSecret", "secret")
				.putExtra("twitterMethod", "auth");
		final TwitterOAuthActivity twitter = Robolectric.buildActivity(TwitterOAuthActivity.class, intent).setup().get();
		ShareScreen.started(twitter);
		twitter.progressDialog.cancel();
		ShadowLooper.idleMainLooper();
		assertTrue(twitter.isFinishing());
		// Cancelling gives RESULT_CANCELED, so a caller never mistakes the back-out for a sign-in.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(twitter).getResultCode());
	}

	/** The share screen's Twitter row: the photo's short link is tweeted after the web sign-in. */
	@Test
	public void tweetsTheShortLinkOfThePhoto() throws Exception
	{
		StubServer.start();
		final SaveExportActivity share = ShareScreen.open(ShareScreen.jpeg("sunset.jpg", Color.RED));
		final ShadowActivity.IntentForResult ask = ShareScreen.tap(share, R.string.export_twitter);
		// The Twitter row first opens a question screen. Its result is handed back to the share
		// screen, which only then starts TwitterOAuthActivity.
		final Activity question = Robolectric.buildActivity(SaveExportPostPicsinDialogActivity.class, ask.intent).setup().get();
		question.findViewById(2131427966).performClick(); // post without uploading to PicsIn
		ShareScreen.returnTo(share, ask, question);
		final ShadowActivity.IntentForResult post = ShareScreen.started(share);
		final TwitterOAuthActivity twitter = Robolectric.buildActivity(TwitterOAuthActivity.class, post.intent).setup().get();

		final ShadowActivity.IntentForResult signIn = ShareScreen.started(twitter);
		final TwitterWebAuthentication page = Robolectric.buildActivity(TwitterWebAuthentication.class, signIn.intent).setup().get();
		final WebView web = (WebView) page.findViewById(R.id.twitter_web_auth_view);
		// The sign-in intent's "query" extra is the page URL. redirect() fetches it without
		// following the 302 and passes the Location to the WebView client, as if the page had
		// navigated there. This is how the page receives the sign-in answer and sets its result.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, ShareScreen.redirect(signIn.intent.getStringExtra("query")));
		// The page's result goes back to the Twitter screen by hand, which then posts the tweet
		// and finishes.
		shadowOf(twitter).receiveResult(signIn.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
		Await.until(() -> twitter.isFinishing());
		assertEquals(share.getString(R.string.sin_share_upload_to_twitter_success), ShareScreen.returnTo(share, post, twitter));

		final JSONArray statuses = new JSONArray(ShareScreen.read("https://api.twitter.com/stub/statuses"));
		final String tweet = statuses.getJSONObject(statuses.length() - 1).getString("text");
		// The posted text must equal the "tweet" extra the share screen built, so
		// TwitterOAuthActivity sends it unchanged.
		assertEquals(post.intent.getStringExtra("tweet"), tweet);
		// The short link's code is matched with \w+, since its value varies. Passing the tweet as
		// the message shows the actual text if the match fails.
		assertTrue(tweet, tweet.matches("http://www\\.shortlink\\.example/\\w+ via PicsIn #picsin #photography #android"));
	}
}
