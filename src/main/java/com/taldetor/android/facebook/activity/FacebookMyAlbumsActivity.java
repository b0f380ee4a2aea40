/*
 * Lists the user's own albums and passes back the photo picked in one of them. onCreate opens a
 * session from the extras, keeps it with a FacebookRunner in fields, and first requests "me",
 * whose reply goes to FacebookMyAlbumsLoadListener. showAlbums renders albums with the shared
 * albumsHtml builder and posts ClearAlbumsWebViewTask to the UI thread. A successful result from
 * the photos screen started under REQUEST_PHOTOS is forwarded unchanged.
 */
package com.taldetor.android.facebook.activity;

import com.taldetor.android.photo.R;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.ArrayList;

import garteto.facebook.FacebookRunner;
import garteto.facebook.FacebookSession;

/**
 * Lists the user's own albums (graph "me", then "me/albums"); a tapped album opens its photos and
 * the photo picked there is returned as "path".
 */
public class FacebookMyAlbumsActivity extends Activity {
	public static final String TAG = "FacebookMyAlbumsActivity";
	/**
	 * Request code that onActivityResult uses to recognise the album photos screen's reply.
	 */
	private static final int REQUEST_PHOTOS = 1;

	Context context;
	/**
	 * Kept in fields so requests after the first one can reuse the same session and runner.
	 */
	FacebookSession session;
	FacebookRunner facebookRunner;
	String appId;
	String userId;
	final ArrayList albums = new ArrayList();
	String pageHtml = "";

	ProgressDialog progressDialog;
	TextView nameView;
	TextView emptyView;
	WebView pictureView;
	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		appId = getIntent().getStringExtra("fbAppId");

		setContentView(R.layout.fb_header_layout);
		nameView = (TextView) findViewById(R.id.fb_header_title);
		pictureView = (WebView) findViewById(R.id.fb_header_icon);
		emptyView = (TextView) findViewById(R.id.header);
		webView = (WebView) findViewById(R.id.fb_web_view);
		webView.getSettings().setJavaScriptEnabled(true);
		// JavaScript and the "obj" bridge let a tap in the album markup reach AlbumClickListener.
		webView.addJavascriptInterface(new AlbumClickListener(this), "obj");
		findViewById(R.id.picasa_icon).setOnClickListener(new AlbumsBackClickListener(this));

		session = FacebookFriendsAlbumsActivity.openSession(this, appId, getIntent().getStringExtra("fbToken"));
		facebookRunner = new FacebookRunner(session);
		progressDialog = ProgressDialog.show(this, "", getString(R.string.loading), true, true,
				new AlbumsCancelListener(this));
		facebookRunner.request("me", new FacebookMyAlbumsLoadListener(this));
	}

	void showAlbums() {
		pageHtml = FacebookFriendsAlbumsActivity.albumsHtml(albums);
		runOnUiThread(new ClearAlbumsWebViewTask(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful pick ends this screen, with data passed through as its result; any
		// other reply leaves the album list open.
		if (requestCode == REQUEST_PHOTOS && resultCode == RESULT_OK) {
			setResult(RESULT_OK, data);
			finish();
		}
	}
}
