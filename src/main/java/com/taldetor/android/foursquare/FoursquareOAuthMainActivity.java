/*
 * Drives one Foursquare check-in from this activity and the small runnables, threads and listeners
 * that hold it. Sign-in runs through loginWithToken: without a token the web sign-in screen is
 * started and onActivityResult takes the token from its final URL and saves it; with a token a
 * worker thread reads the user through fetch. A place comes back from the map screen through
 * onActivityResult, and checkIn then starts a worker thread that runs postCheckIn. Worker threads
 * reach the screen only by posting runnables to the UI thread, and token, place and statusText are
 * the state these steps share.
 */
package com.taldetor.android.foursquare;

import com.taldetor.android.photo.R;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

import com.taldetor.android.AppLog;
import garteto.util.BitmapUtils;
import garteto.util.DialogHelper;
import garteto.util.NetworkUtils;
import garteto.util.UpdateDialogs;

/**
 * Checks in on Foursquare with the photo at "path": sign in (the token kept in preferences, else
 * the Foursquare web sign-in), show the user, pick a place on the map, then check in there with
 * a shout and add the photo to the check-in.
 */
public class FoursquareOAuthMainActivity extends Activity
{
	static final String TAG = "FoursquareOAuthMain - ";
	private static final String API = "https://api.foursquare.com/v2/";
	/**
	 * Redirect address sent with the sign-in request; the web sign-in screen hands back the URL it
	 * ends on.
	 */
	private static final String CALLBACK = "foursquare-android://success";
	/**
	 * Request codes that let onActivityResult tell the map result from the sign-in result.
	 */
	private static final int REQUEST_MAP = 1;
	private static final int REQUEST_WEB_AUTH = 2;

	SharedPreferences preferences;
	ProgressDialog progressDialog;
	WebView webView;
	TextView nameText;
	ImageView photoView;
	View photoFrame;
	View resultLayout;
	/**
	 * Status line for the user; set before refreshViews or a result runnable so the screen shows
	 * it.
	 */
	String statusText = "";
	private String clientId;
	private String path;
	/**
	 * Null until sign-in gives a token; checkIn refuses to start while it is null.
	 */
	private String token;
	/**
	 * The map screen's whole result intent, read for "name", "lat" and "lng"; null until a place
	 * is picked.
	 */
	private Intent place;

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		final Intent intent = getIntent();
		// Both extras are required; without either the activity throws while starting.
		if (!intent.hasExtra("foursquareClinetId") || !intent.hasExtra("path"))
		{
			throw new IllegalStateException();
		}
		clientId = intent.getStringExtra("foursquareClinetId");
		path = intent.getStringExtra("path");
		preferences = getSharedPreferences("foursquarePrefs", MODE_PRIVATE);
		setContentView(R.layout.foursquare_main);
		webView = (WebView) findViewById(R.id.fs_webview);
		nameText = (TextView) findViewById(R.id.fs_name);
		photoView = (ImageView) findViewById(R.id.fs_photo);
		photoFrame = findViewById(R.id.fs_photo_frame);
		resultLayout = findViewById(R.id.fs_result_layout);
		findViewById(R.id.fs_login).setOnClickListener(new LoginClickListener(this));
		findViewById(R.id.fs_map).setOnClickListener(new MapLaunchClickListener(this));
		findViewById(R.id.fs_shout).setOnClickListener(new ShoutClickListener(this));
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.loading));
		progressDialog.setCancelable(true);
		// Cancelling the dialog is handled by DialogCancelListener.
		progressDialog.setOnCancelListener(new DialogCancelListener(this));
		try
		{
			// Called on the UI thread here, so runOnUiThread runs the runnable at once; any
			// failure loading the preview is only logged and the screen works without it.
			runOnUiThread(new SetBackgroundRunnable(this, new BitmapDrawable(getResources(), BitmapUtils.loadBitmap(path, 240, 240, 0))));
		}
		catch (Exception e)
		{
			AppLog.error(TAG, "preview", e);
		}
	}

	/** Without a token the web sign-in opens; with one the user is read. */
	void loginWithToken(final String accessToken)
	{
		// Stored even when null, so a null argument leaves the screen signed out.
		token = accessToken;
		if (token == null)
		{
			final Intent intent = new Intent(this, FoursquareWebAuthActivity.class);
			// response_type=token asks for the token in the redirect URL's fragment, which
			// onActivityResult parses.
			intent.putExtra("query", "https://foursquare.com/oauth2/authenticate?client_id=" + clientId
					+ "&response_type=token&display=touch&redirect_uri=" + CALLBACK);
			startActivityForResult(intent, REQUEST_WEB_AUTH);
			return;
		}
		// The user request runs on a worker thread, off the UI thread.
		new FetchThread(this, API + "users/self?oauth_token=" + token).start();
	}

	/** Reads the signed-in user and shows name, home city and picture. */
	void fetch(final String url)
	{
		final JSONObject json = NetworkUtils.getJsonObject(url);
		// A missing reply, "response" or "user" all give null and end the screen with the
		// upload-failed message.
		final JSONObject user = json == null ? null : json.optJSONObject("response") == null ? null : json.optJSONObject("response").optJSONObject("user");
		if (user == null)
		{
			finishWithError(getString(R.string.sin_share_upload_to_foursquare_failed));
			return;
		}
		statusText = getString(R.string.fs_pick_place);
		final String html = "<html><body style=\"margin:0\"><img src='" + user.optString("photo") + "' width=\"48\" height=\"48\"/></body></html>";
		runOnUiThread(new ShowResultRunnable(this, user.optString("firstName") + " " + user.optString("lastName"), user.optString("homeCity"), html));
	}

	void onNetworkUnavailable()
	{
		runOnUiThread(new InitRunnable(this));
	}

	void showResult(final String name, final String detail, final String html)
	{
		UpdateDialogs.dismissDialogSafely(this, progressDialog);
		// Runs directly rather than posted, so showResult must be called on the UI thread;
		// refreshViews likewise.
		new LoadPageRunnable(this, name, detail, html).run();
	}

	void refreshViews()
	{
		new UpdateViewsRunnable(this).run();
	}

	/** Checks in at the place picked on the map with a shout, then adds the photo. */
	void checkIn()
	{
		// The token is checked first: with neither token nor place the user is told to sign in.
		if (token == null || place == null)
		{
			statusText = getString(token == null ? R.string.fs_sign_in_first : R.string.fs_pick_place);
			refreshViews();
			return;
		}
		if (!NetworkUtils.isNetworkAvailable(this))
		{
			onNetworkUnavailable();
			return;
		}
		// The dialog shown here is closed by CheckInDoneRunnable or ErrorResultRunnable when the
		// worker ends.
		UpdateDialogs.showDialogSafely(this, progressDialog);
		new CheckInThread(this).start();
	}

	/** Posts the check-in, then the photo; runs off the UI thread. */
	void postCheckIn()
	{
		try
		{
			final DefaultHttpClient client = new DefaultHttpClient();
			final HttpPost checkin = new HttpPost(API + "checkins/add?oauth_token=" + token);
			final MultipartEntity fields = new MultipartEntity();
			fields.addPart("shout", new StringBody(place.getStringExtra("name")));
			// The map gives millionths of a degree: lat 35681236 becomes 35.681236; a missing
			// extra gives 0, so "0.0,0.0".
			fields.addPart("ll", new StringBody(place.getIntExtra("lat", 0) / 1E6 + "," + place.getIntExtra("lng", 0) / 1E6));
			fields.addPart("broadcast", new StringBody("public"));
			checkin.setEntity(fields);
			final HttpResponse reply = client.execute(checkin);
			final JSONObject json = new JSONObject(EntityUtils.toString(reply.getEntity()));
			// getJSONObject and getString throw when a level is missing, which lands in the catch
			// below.
			final String checkinId = json.getJSONObject("response").getJSONObject("checkin").getString("id");
			final HttpPost photo = new HttpPost(API + "photos/add?oauth_token=" + token);
			final MultipartEntity upload = new MultipartEntity();
			upload.addPart("checkinId", new StringBody(checkinId));
			upload.addPart("photo", new FileBody(new File(path), "image/jpeg"));
			photo.setEntity(upload);
			// The photo reply is only consumed to release the connection before success is posted.
			client.execute(photo).getEntity().consumeContent();
			runOnUiThread(new CheckInDoneRunnable(this));
		}
		catch (Exception e)
		{
			AppLog.error(TAG, "check-in", e);
			// Any failure in either request ends the screen with the exception's message.
			finishWithError(e.getMessage());
		}
	}

	private void finishWithError(final String message)
	{
		runOnUiThread(new ErrorResultRunnable(this, message));
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_WEB_AUTH)
		{
			final String url = resultCode == RESULT_OK && data != null ? data.getStringExtra("url") : null;
			final String accessToken = url == null ? null : Uri.parse(url.replace('#', '?')).getQueryParameter("access_token");
			if (accessToken == null)
			{
				// Cancelled or token-less sign-in only closes the dialog; the screen stays for
				// another try.
				UpdateDialogs.dismissDialogSafely(this, progressDialog);
				return;
			}
			// commit writes synchronously, under "accessToken" in "foursquarePrefs".
			preferences.edit().putString("accessToken", accessToken).commit();
			loginWithToken(accessToken);
		}
		else if (requestCode == REQUEST_MAP && resultCode == RESULT_OK && data != null)
		{
			// Kept whole so postCheckIn can read its extras later.
			place = data;
			statusText = data.getStringExtra("name");
			refreshViews();
		}
	}
}
