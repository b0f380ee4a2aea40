/*
 * Signs in to Picasa and then acts on the "method" extra. onCreate shows a cancelable progress
 * dialog and lets PicasaAuthHelper report to this activity through onCredentialsFound or
 * onCredentialsMissing. A stored token goes straight to setCredentials. Without one,
 * TemporaryTokenThread runs requestTemporaryToken, the web sign-in screen returns a redirect URL,
 * and AccessTokenThread runs finishSignIn with its verifier, which stores the token.
 * setCredentials fills the static credentials, the loggedIn flag and the PicasaSession transport.
 * The signer and temporaryToken fields carry state from the temporary-token step to the
 * access-token step. Any failure in the network steps goes through fail.
 */
package com.taldetor.android.picasa;

import com.taldetor.android.photo.R;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.api.client.auth.oauth.OAuthCredentialsResponse;
import com.google.api.client.auth.oauth.OAuthHmacSigner;
import com.google.api.client.auth.oauth.OAuthParameters;
import com.google.api.client.googleapis.GoogleHeaders;
import com.google.api.client.googleapis.GoogleTransport;
import com.google.api.client.googleapis.auth.oauth.GoogleOAuthAuthorizeTemporaryTokenUrl;
import com.google.api.client.googleapis.auth.oauth.GoogleOAuthGetAccessToken;
import com.google.api.client.googleapis.auth.oauth.GoogleOAuthGetTemporaryToken;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.xml.atom.AtomParser;

import java.util.ArrayList;

import com.taldetor.android.AppLog;
import garteto.picasa.AlbumEntry;
import garteto.picasa.AlbumFeed;
import garteto.picasa.Namespaces;
import garteto.picasa.PicasaUrl;
import garteto.picasa.Quad;

/**
 * Signs in to Picasa Web Albums (OAuth 1.0a: the token kept in PicasaPref, else the Google web
 * sign-in) and then, by method: get (list the albums, open one to pick a photo), post (the upload
 * screen for uploadedImgPath) or auth (only sign in).
 */
public class PicasaAuthAndAlbumsActivity extends Activity implements PicasaAuthListener
{
	private static final String TAG = "PicasaAuthAndAlbums - ";
	private static final String SCOPE = "https://picasaweb.google.com/data";
	private static final String CALLBACK = "picasa-android:///";
	private static final int REQUEST_WEB_AUTH = 1;
	/**
	 * A result code of 3 from the album screen means it was closed without a pick; see
	 * onActivityResult.
	 */
	private static final int REQUEST_ALBUM = 2;
	private static final int REQUEST_UPLOAD = 3;

	/**
	 * Replaced on every call to setCredentials and shared by every instance of the screen.
	 */
	static OAuthParameters credentials = null;
	static boolean loggedIn = false;

	String method;
	final AlbumsAdapter albumsAdapter = new AlbumsAdapter();
	ProgressDialog progressDialog;
	/**
	 * Holds the token secret: the temporary one after requestTemporaryToken, then the access one
	 * after finishSignIn. The same object must live between the two, since it signs the
	 * access-token request.
	 */
	private OAuthHmacSigner signer;
	private String temporaryToken;

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		method = getIntent().getStringExtra("method");
		setContentView(R.layout.picasa_auth_albums);
		final ListView list = (ListView) findViewById(R.id.picasa_albums_list);
		list.setAdapter(albumsAdapter);
		list.setOnItemClickListener(new PicasaAuthAndAlbumsItemClickListener(this));
		findViewById(R.id.picasa_logout).setOnClickListener(new LocationUpdate(this));
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.loading));
		progressDialog.setCancelable(true);
		progressDialog.setOnCancelListener(new PicasaAuthCancelListener(this));
		progressDialog.show();
		final PicasaAuthHelper helper = new PicasaAuthHelper(this);
		helper.setListener(this);
		helper.checkCredentials();
	}

	public void onCredentialsFound()
	{
		final SharedPreferences prefs = getSharedPreferences("PicasaPref", 0);
		signer = new OAuthHmacSigner();
		signer.clientSharedSecret = "anonymous";
		// These keys are the ones finishSignIn writes; a missing key gives null.
		signer.tokenSharedSecret = prefs.getString("credentialsTokenSecret", null);
		setCredentials(prefs.getString("credentialsToken", null));
		onSignedIn();
	}

	/** Asks Google for a temporary token, then opens the sign-in page for it. */
	public void onCredentialsMissing()
	{
		new TemporaryTokenThread(this).start();
	}

	/** The temporary token's request and the sign-in page; runs off the UI thread. */
	void requestTemporaryToken()
	{
		try
		{
			signer = new OAuthHmacSigner();
			signer.clientSharedSecret = "anonymous";
			final GoogleOAuthGetTemporaryToken request = new GoogleOAuthGetTemporaryToken();
			request.signer = signer;
			request.consumerKey = "anonymous";
			request.scope = SCOPE;
			request.displayName = getString(R.string.app_name);
			request.callback = CALLBACK;
			final OAuthCredentialsResponse response = request.execute();
			// The temporary secret and token are kept so that finishSignIn can sign its exchange
			// request.
			signer.tokenSharedSecret = response.tokenSecret;
			temporaryToken = response.token;
			final GoogleOAuthAuthorizeTemporaryTokenUrl authorizeUrl = new GoogleOAuthAuthorizeTemporaryTokenUrl();
			authorizeUrl.temporaryToken = response.token;
			final Intent intent = new Intent(this, PicasaWebAuthentication.class);
			// The sign-in screen loads this URL from its "query" extra.
			intent.putExtra("query", authorizeUrl.build());
			startActivityForResult(intent, REQUEST_WEB_AUTH);
		}
		catch (Exception e)
		{
			fail(e);
		}
	}

	private void setCredentials(final String token)
	{
		credentials = new OAuthParameters();
		credentials.consumerKey = "anonymous";
		credentials.signer = signer;
		credentials.token = token;
		// Each sign-in builds a new transport. It sends GData version 2 headers, parses Atom with
		// the Picasa namespaces and signs every request in the Authorization header, then is
		// stored in PicasaSession for the album and photo loaders.
		final HttpTransport transport = GoogleTransport.create();
		final GoogleHeaders headers = (GoogleHeaders) transport.defaultHeaders;
		headers.setApplicationName(getString(R.string.app_name));
		headers.gdataVersion = "2";
		final AtomParser parser = new AtomParser();
		parser.namespaceDictionary = Namespaces.dictionary;
		transport.addParser(parser);
		credentials.signRequestsUsingAuthorizationHeader(transport);
		PicasaSession.getInstance().setTransport(transport);
		// the post link is the signed-in user's: it is read again from that user's album feed
		PicasaSession.getInstance().setAuthToken(null);
		loggedIn = true;
	}

	/** Trades the verified temporary token for the access token and keeps it. */
	void finishSignIn(final String verifier)
	{
		try
		{
			final GoogleOAuthGetAccessToken request = new GoogleOAuthGetAccessToken();
			request.signer = signer;
			request.consumerKey = "anonymous";
			request.temporaryToken = temporaryToken;
			request.verifier = verifier;
			final OAuthCredentialsResponse response = request.execute();
			// The access secret replaces the temporary one on the signer before setCredentials
			// puts the signer into credentials.
			signer.tokenSharedSecret = response.tokenSecret;
			// These are the token and secret that onCredentialsFound reads back on a later start.
			getSharedPreferences("PicasaPref", 0).edit().putString("credentialsToken", response.token)
					.putString("credentialsTokenSecret", response.tokenSecret).commit();
			setCredentials(response.token);
			onSignedIn();
		}
		catch (Exception e)
		{
			fail(e);
		}
	}

	/**
	 * Runs on the UI thread for stored credentials and on AccessTokenThread after a web sign-in.
	 * For that reason the "auth only" branch posts its ending to the UI thread.
	 */
	private void onSignedIn()
	{
		if ("post".equals(method))
		{
			final Intent intent = new Intent();
			intent.setClassName(getPackageName(), "com.taldetor.android.picasa.upload.PicasaUploadPhotoActivity");
			intent.putExtra("uploadedImgPath", getIntent().getStringExtra("uploadedImgPath"));
			startActivityForResult(intent, REQUEST_UPLOAD);
		}
		else if ("get".equals(method))
		{
			new AlbumsLoaderThread(this).start();
		}
		else
		{
			runOnUiThread(new PicasaSignedInRunnable(this));
		}
	}

	/** Every album of the user (following the feed's next links) into the list. */
	void loadAlbums()
	{
		try
		{
			final ArrayList<Quad> albums = new ArrayList<Quad>();
			// Starts at the signed-in user's album feed; the loop follows next links until a page
			// has none.
			PicasaUrl url = PicasaUrl.forPath("feed/api/user/default?kind=album");
			while (url != null)
			{
				final AlbumFeed feed = AlbumFeed.fetchAlbums(PicasaSession.getInstance().getTransport(), url);
				// Only the first page sets the post link, because setCredentials has cleared it to
				// null.
				if (PicasaSession.getInstance().getAuthToken() == null)
				{
					PicasaSession.getInstance().setAuthToken(feed.getPostLink());
				}
				if (feed.entries != null)
				{
					for (final AlbumEntry entry : feed.entries)
					{
						final Quad quad = new Quad();
						// First holds the album's feed URL, which openAlbum passes on; second
						// holds the title the adapter shows.
						quad.setFirst(entry.getFeedLink());
						quad.setSecond(entry.title);
						albums.add(quad);
					}
				}
				url = feed.getNextLink() == null ? null : new PicasaUrl(feed.getNextLink());
			}
			// The list is handed to the UI thread only when every page has been read; a failure on
			// any page shows no albums.
			runOnUiThread(new AlbumsShowRunnable(this, albums));
		}
		catch (Exception e)
		{
			fail(e);
		}
	}

	/** Opens the album's photos; the picked photo comes back as "path". */
	void openAlbum(final String albumFeedUrl, final String title)
	{
		final Intent intent = new Intent();
		intent.setClassName(getPackageName(), "com.taldetor.android.picasa.PicasaAlbumPhotosActivity");
		intent.putExtra("albumUrl", albumFeedUrl);
		intent.putExtra("albumTitle", title);
		startActivityForResult(intent, REQUEST_ALBUM);
	}

	private void fail(final Exception e)
	{
		AppLog.error(TAG, "Picasa failed", e);
		// Posted because fail is called from worker threads. The runnable hides the dialog, shows
		// a toast, returns RESULT_CANCELED and finishes.
		runOnUiThread(new PicasaSignInFailedRunnable(this));
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Three cases: the web sign-in result, the album screen closed with code 3, and every
		// other result, which is passed to this screen's caller.
		if (requestCode == REQUEST_WEB_AUTH)
		{
			if (resultCode == RESULT_OK && data != null && data.getStringExtra("url") != null)
			{
				final String verifier = Uri.parse(data.getStringExtra("url").replace(":///", "://host/")).getQueryParameter("oauth_verifier");
				new AccessTokenThread(this, verifier).start();
			}
			else
			{
				// A cancelled sign-in or a missing URL ends the screen the same way as cancelling
				// the loading dialog.
				new PicasaAuthFinishRunnable(this).run();
			}
		}
		else if (requestCode == REQUEST_ALBUM && resultCode == 3)
		{
			// The album screen was closed without a pick, so this screen stays open on the album
			// list.
			return;
		}
		else
		{
			// A picked photo's "path", the upload screen's result or any other album result is
			// passed up unchanged, and this screen closes.
			setResult(resultCode, data);
			finish();
		}
	}

	/** The album titles; each item is a Quad of album feed URL and title. */
	static class AlbumsAdapter extends BaseAdapter
	{
		final ArrayList<Quad> albums = new ArrayList<Quad>();

		public int getCount()
		{
			return albums.size();
		}

		public Object getItem(final int position)
		{
			return albums.get(position);
		}

		public long getItemId(final int position)
		{
			// Each item's id is its position.
			return position;
		}

		public View getView(final int position, final View convertView, final ViewGroup parent)
		{
			// A recycled row is reused when it is a TextView; otherwise simple_list_item_1, whose
			// root is a TextView, is inflated.
			final TextView view = convertView instanceof TextView ? (TextView) convertView
					: (TextView) View.inflate(parent.getContext(), android.R.layout.simple_list_item_1, null);
			view.setText(albums.get(position).getSecond());
			return view;
		}
	}
}
