/*
 * Signs in to Flickr and then runs the requested method. onCreate checks the API key and secret
 * extras, sets up the views and the "obj" bridge, shows the wait dialog and runs runAuthStep on a
 * new thread. If AuthChecker returns a saved token the method runs at once; otherwise a frob is
 * fetched, the web sign-in screen opens, and on its return FinishSignInThread trades the frob for
 * a token that is saved to preferences. onSignedIn then starts an upload thread, a photoset loader
 * thread, or reports success; failures go through fail to SignInFailedTask on the UI thread.
 */
package com.taldetor.android.flickr;

import com.taldetor.android.photo.R;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.aetrion.flickr.REST;
import com.aetrion.flickr.auth.Auth;
import com.aetrion.flickr.auth.AuthInterface;
import com.aetrion.flickr.auth.Permission;

import java.util.ArrayList;

import com.taldetor.android.AppLog;
import garteto.util.Utils;

/**
 * Signs in to Flickr (the token saved at the last sign-in, else the Flickr web sign-in) and then
 * runs the method: getPhotos (the user's photos to pick one), uploadPhoto (upload the file at
 * fUploadedImgUrl) or auth (only sign in).
 */
public class FlickrOAuthActivity extends Activity
{
	private static final String TAG = "FlickrOAuth - ";
	/**
	 * Request code that onActivityResult uses to recognise the web sign-in screen's reply.
	 */
	private static final int REQUEST_WEB_AUTH = 1;

	String apiKey;
	String apiSecret;
	String method;
	String photoPath;
	/**
	 * Set from getFrob in runAuthStep and possibly replaced by the one in the returned URL;
	 * finishSignIn exchanges this value, so it must be set before that runs.
	 */
	String frob;
	Auth auth;
	/**
	 * showPhotos builds the grid from these items in list order.
	 */
	final ArrayList<PhotoItem> photos = new ArrayList<PhotoItem>();
	Activity pickerActivity = this;
	Context context = this;
	ProgressDialog progressDialog;
	WebView webView;
	String html = "";
	TextView userNameView;
	ImageView avatarView;

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		final Intent intent = getIntent();
		// Both keys are required; without either, creation fails with IllegalStateException before
		// any view is set.
		if (!intent.hasExtra("fApiKey") || !intent.hasExtra("fApiSecret"))
		{
			throw new IllegalStateException();
		}
		apiKey = intent.getStringExtra("fApiKey");
		apiSecret = intent.getStringExtra("fApiSecret");
		method = intent.getStringExtra("method");
		photoPath = intent.getStringExtra("fUploadedImgUrl");

		setContentView(R.layout.flickr_oauth);
		userNameView = (TextView) findViewById(R.id.flickrUserName);
		avatarView = (ImageView) findViewById(R.id.flickrAvatar);
		findViewById(R.id.flickrLogout).setOnClickListener(new FlickrOAuthLogoutClickListener(this));
		webView = (WebView) findViewById(R.id.flickrPhotosWebView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.addJavascriptInterface(new OAuthPhotoPickAction(this), "obj");

		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.askux_please_wait));
		progressDialog.setCancelable(true);
		// Cancelling the dialog during an upload goes to DismissResultListener, for every other
		// method to CancelResultListener.
		progressDialog.setOnCancelListener("uploadPhoto".equals(method) ? new DismissResultListener(this) : new CancelResultListener(this));
		progressDialog.show();
		// The token check does network work, so it runs on its own thread instead of in onCreate.
		new Thread(new AuthStepRunner(this)).start();
	}

	/**
	 * Checks the saved token; with a good one the method runs, else the web sign-in starts with a
	 * new frob. Runs off the UI thread.
	 */
	void runAuthStep()
	{
		try
		{
			// Any exception from the token check, not only a rejected token, falls back to the web
			// sign-in with auth set to null.
			auth = new AuthChecker(this, apiKey, apiSecret).fetchAuth();
		}
		catch (Exception e)
		{
			AppLog.log(TAG, "no valid token: " + e.getMessage());
			auth = null;
		}
		if (auth != null)
		{
			onSignedIn();
			return;
		}
		try
		{
			final AuthInterface authInterface = new AuthInterface(apiKey, apiSecret, new REST());
			// The frob is stored before the browser step because finishSignIn later exchanges this
			// value for a token.
			frob = authInterface.getFrob();
			final Intent intent = new Intent(this, FlickrWebAuthentication.class);
			// The sign-in URL, asking for WRITE permission, is handed to the web screen as
			// "query".
			intent.putExtra("query", authInterface.buildAuthenticationUrl(Permission.WRITE, frob).toString());
			// Started from this background thread; the reply arrives in onActivityResult.
			startActivityForResult(intent, REQUEST_WEB_AUTH);
		}
		catch (Exception e)
		{
			fail(e);
		}
	}

	/** The web sign-in came back: trade the frob for a token and keep it. */
	void finishSignIn()
	{
		try
		{
			auth = new AuthInterface(apiKey, apiSecret, new REST()).getToken(frob);
			// Token and user nsid are saved under "flickrPrefs" for AuthChecker on a later start;
			// commit writes synchronously, which runs off the UI thread here.
			getSharedPreferences("flickrPrefs", MODE_PRIVATE).edit().putString("token", auth.getToken())
					.putString("nsid", auth.getUser().getId()).commit();
			onSignedIn();
		}
		catch (Exception e)
		{
			fail(e);
		}
	}

	private void onSignedIn()
	{
		// Any method other than uploadPhoto and getPhotos, including auth and null, only reports
		// the sign-in through SignedInResultTask.
		if ("uploadPhoto".equals(method))
		{
			new UploadThread(this).start();
		}
		else if ("getPhotos".equals(method))
		{
			new PhotosetLoaderThread(this).start();
		}
		else
		{
			runOnUiThread(new SignedInResultTask(this));
		}
	}

	void fail(final Exception e)
	{
		AppLog.error(TAG, "Flickr call failed", e);
		// The result is posted to the UI thread because fail is called from background threads.
		runOnUiThread(new SignInFailedTask(this));
	}

	void onPhotosLoaded()
	{
		findViewById(R.id.flickrLogout).setVisibility(android.view.View.VISIBLE);
	}

	/** The photos as a grid of thumbnails; a tap returns the photo (OAuthPhotoPickAction). */
	void showPhotos()
	{
		final ArrayList<String> urls = new ArrayList<String>();
		for (final PhotoItem photo : photos)
		{
			urls.add(photo.getThumbnailUrl());
		}
		// The markup is kept in html and the WebView refresh is posted to the UI thread, as this
		// may run off it.
		html = Utils.thumbnailGridHtml(urls, null);
		runOnUiThread(new WebViewRefresher(this));
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != REQUEST_WEB_AUTH)
		{
			return;
		}
		// Only an OK result carrying a "url" extra goes on; anything else dismisses the dialog and
		// closes the screen as cancelled.
		if (resultCode == RESULT_OK && data != null && data.getStringExtra("url") != null)
		{
			// A frob in the returned URL's query overrides the stored one; without it the frob
			// from runAuthStep is kept.
			final String returned = Uri.parse(data.getStringExtra("url")).getQueryParameter("frob");
			if (returned != null)
			{
				frob = returned;
			}
			// The token exchange is network work, so it runs on FinishSignInThread rather than on
			// the UI thread.
			new FinishSignInThread(this).start();
		}
		else
		{
			if (progressDialog.isShowing())
			{
				progressDialog.dismiss();
			}
			setResult(RESULT_CANCELED);
			finish();
		}
	}
}
