/*
 * Runs the OAuth sign-in across threads. onCreate shows a cancelable progress dialog and starts a
 * TwitterAuthCheckThread. authenticate fetches a request token and opens the web sign-in, and
 * onActivityResult reads the verifier from the returned URL. finishSignIn then runs on a
 * TwitterAccessTokenThread, exchanges the verifier, saves the token and either posts or ends. The
 * consumer holds the request token between these steps, so the same instance must live through
 * them. Outcomes end in done or fail, which switch to the UI thread to close the dialog and
 * finish.
 */
package com.taldetor.android.twitter;

import com.taldetor.android.photo.R;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import oauth.signpost.OAuthConsumer;
import oauth.signpost.OAuthProvider;
import oauth.signpost.basic.DefaultOAuthConsumer;
import oauth.signpost.basic.DefaultOAuthProvider;

import com.taldetor.android.AppLog;

/**
 * Signs in to Twitter (OAuth 1.0a: the token kept in TwitterPrefs, else the Twitter web sign-in)
 * and, with twitterMethod post, tweets the "tweet" extra; with auth it only signs in.
 */
public class TwitterOAuthActivity extends Activity
{
	public static final String LOG_TAG = TwitterOAuthActivity.class.getSimpleName() + " - ";
	/**
	 * Passed as the OAuth callback. The web screen's result URL carries oauth_verifier, which
	 * onActivityResult reads.
	 */
	private static final String CALLBACK = "twitterconnect://success";
	private static final int REQUEST_WEB_AUTH = 1;

	String mode;
	private String tweet;
	private OAuthConsumer consumer;
	private OAuthProvider provider;
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		final Intent intent = getIntent();
		// Both consumer extras are required; without either one, the activity fails at start.
		if (!intent.hasExtra("twitterConsumer") || !intent.hasExtra("twitterConsumerSecret"))
		{
			throw new IllegalStateException();
		}
		consumer = new DefaultOAuthConsumer(intent.getStringExtra("twitterConsumer"), intent.getStringExtra("twitterConsumerSecret"));
		provider = new DefaultOAuthProvider("https://api.twitter.com/oauth/request_token",
				"https://api.twitter.com/oauth/access_token", "https://api.twitter.com/oauth/authorize");
		mode = intent.getStringExtra("twitterMethod");
		tweet = intent.getStringExtra("tweet");
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.loading));
		progressDialog.setCancelable(true);
		progressDialog.setOnCancelListener(new TwitterAuthCancelListener(this));
		progressDialog.show();
		new TwitterAuthCheckThread(this).start();
	}

	boolean isAuthenticated()
	{
		// The result is read right after checkAuthState returns. It is true only if the manager
		// calls onAuthenticated before returning.
		final TwitterAuthStateCallback callback = new TwitterAuthStateCallback(this);
		final TwitterSessionManager manager = new TwitterSessionManager(this);
		manager.setListener(callback);
		manager.checkAuthState();
		return callback.authenticated;
	}

	/** Gets a request token and opens the Twitter sign-in page for it. */
	void authenticate()
	{
		try
		{
			// retrieveRequestToken stores the request token in consumer and returns the
			// authorization URL. The access-token step later relies on that same consumer.
			final String authUrl = provider.retrieveRequestToken(consumer, CALLBACK);
			final Intent intent = new Intent(this, TwitterWebAuthentication.class);
			intent.putExtra("query", authUrl);
			startActivityForResult(intent, REQUEST_WEB_AUTH);
		}
		catch (Exception e)
		{
			fail(e, R.string.twitter_signin_failed);
		}
	}

	void finishSignIn(final String verifier)
	{
		try
		{
			provider.retrieveAccessToken(consumer, verifier);
			// commit writes before it returns. This method runs on TwitterAccessTokenThread, off
			// the UI thread, and startPosting reads these two keys back.
			getSharedPreferences("TwitterPrefs", MODE_PRIVATE).edit().putString("user_token", consumer.getToken())
					.putString("user_secret", consumer.getTokenSecret()).commit();
			if ("post".equals(mode))
			{
				startPosting();
			}
			else
			{
				done();
			}
		}
		catch (Exception e)
		{
			fail(e, R.string.twitter_signin_failed);
		}
	}

	/** Tweets with the stored token; runs off the UI thread. */
	void startPosting()
	{
		try
		{
			final SharedPreferences prefs = getSharedPreferences("TwitterPrefs", MODE_PRIVATE);
			// Reads the token pair saved by finishSignIn; if none is stored, both values are null.
			consumer.setTokenWithSecret(prefs.getString("user_token", null), prefs.getString("user_secret", null));
			// A null tweet makes URLEncoder.encode throw, which lands in the catch and reports a
			// failed post.
			final HttpURLConnection conn = (HttpURLConnection) new URL("https://api.twitter.com/1/statuses/update.json?status="
					+ URLEncoder.encode(tweet, "UTF-8")).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			// The status travels in the query, so the body is empty. The length is fixed at 0, and
			// the stream is opened and closed at once to send the request.
			conn.setFixedLengthStreamingMode(0);
			// Signing must come before getOutputStream, which connects and fixes the headers.
			consumer.sign(conn);
			final OutputStream out = conn.getOutputStream();
			out.close();
			final int status = conn.getResponseCode();
			AppLog.log(LOG_TAG, "tweet status " + status);
			// Only 200 counts as posted; any other code fails with the server's response message.
			if (status == HttpURLConnection.HTTP_OK)
			{
				done();
			}
			else
			{
				fail(new Exception(conn.getResponseMessage()), R.string.sin_share_post_failed);
			}
		}
		catch (Exception e)
		{
			fail(e, R.string.sin_share_post_failed);
		}
	}

	private void done()
	{
		// done and fail may be called from background threads, so the dialog is dismissed and the
		// activity finished on the UI thread.
		runOnUiThread(new TwitterDoneRunnable(this));
	}

	private void fail(final Exception e, final int message)
	{
		AppLog.error(LOG_TAG, "Twitter failed", e);
		runOnUiThread(new TwitterFailRunnable(this, message));
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != REQUEST_WEB_AUTH)
		{
			return;
		}
		// Anything but an OK result carrying a url, including the user backing out, cancels the
		// whole flow.
		if (resultCode == RESULT_OK && data != null && data.getStringExtra("url") != null)
		{
			final String verifier = Uri.parse(data.getStringExtra("url")).getQueryParameter("oauth_verifier");
			new TwitterAccessTokenThread(this, verifier).start();
		}
		else
		{
			progressDialog.dismiss();
			setResult(RESULT_CANCELED);
			finish();
		}
	}
}
