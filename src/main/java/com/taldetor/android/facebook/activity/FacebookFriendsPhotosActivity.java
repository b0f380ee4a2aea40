/*
 * Loads the photos of one album through the graph path "<albumId>/photos" and shows them as a
 * tappable grid in a WebView. onCreate reads the extras, wires the views and the "obj" bridge,
 * shows a cancelable progress dialog and starts the request, whose reply goes to
 * FriendsPhotosResponseListener. populateAlbums turns the items in albums into grid markup kept in
 * photosHtml, keeps their count in countPrefix, then posts FriendsPhotosUpdateRunnable to the UI
 * thread.
 */
package com.taldetor.android.facebook.activity;

import com.taldetor.android.photo.R;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import garteto.facebook.AlbumItem;
import garteto.facebook.FacebookRunner;

/**
 * Shows the photos of one album (graph "<albumId>/photos") as a grid; the tapped photo's source URL
 * is returned as "path".
 */
public class FacebookFriendsPhotosActivity extends Activity {
	public static final String TAG = "FacebookFriendsPhotosActivity";

	String appId;
	String albumId;
	String albumName;
	String imageUrl;
	/**
	 * Raw list read as AlbumItem objects: populateAlbums casts each element, so any other type
	 * here fails with a ClassCastException there.
	 */
	final ArrayList albums = new ArrayList();
	/**
	 * Both are set by populateAlbums just before the UI update is posted: the item count and the
	 * grid page markup.
	 */
	int countPrefix = 0;
	String photosHtml = "";

	ProgressDialog progressDialog;
	TextView titleView;
	TextView countView;
	WebView headerView;
	WebView photosWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		appId = intent.getStringExtra("fbAppId");
		albumId = intent.getStringExtra("fbFriendAlbumId");
		// A missing name or image extra becomes an empty string, so later use of these fields sees
		// "" rather than null.
		albumName = intent.hasExtra("fbFriendAlbumName") ? intent.getStringExtra("fbFriendAlbumName") : "";
		imageUrl = intent.hasExtra("fbFriendImgUrl") ? intent.getStringExtra("fbFriendImgUrl") : "";

		setContentView(R.layout.fb_header_layout);
		titleView = (TextView) findViewById(R.id.fb_header_title);
		headerView = (WebView) findViewById(R.id.fb_header_icon);
		countView = (TextView) findViewById(R.id.header);
		photosWebView = (WebView) findViewById(R.id.fb_web_view);
		// JavaScript must be on for the grid's onclick handlers to run, and the bridge is named
		// "obj" because photosHtml calls window.obj.myAction(index).
		photosWebView.getSettings().setJavaScriptEnabled(true);
		photosWebView.addJavascriptInterface(new FriendPhotoPickCallback(this), "obj");
		findViewById(R.id.picasa_icon).setOnClickListener(new FriendsPhotosCloseClickListener(this));

		progressDialog = ProgressDialog.show(this, "", getString(R.string.loading), true, true,
				new FriendsPhotosCancelListener(this));
		// The session is built from the app id and the "fbToken" extra.
		new FacebookRunner(FacebookFriendsAlbumsActivity.openSession(this, appId, intent.getStringExtra("fbToken")))
				.request(albumId + "/photos", new FriendsPhotosResponseListener(this));
	}

	/** A grid of pictures; a tap calls the page's "obj" bridge with the picture's index. */
	static String photosHtml(List pictureUrls) {
		// The index i, not the URL, is passed to myAction, so the tap maps back through the list
		// order: the third image calls myAction(2). Each URL is HTML-encoded before going into the
		// single-quoted src attribute; an empty list gives a page with an empty body.
		StringBuilder html = new StringBuilder("<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\"/></head><body>");
		for (int i = 0; i < pictureUrls.size(); i++) {
			html.append("<img src='").append(TextUtils.htmlEncode((String) pictureUrls.get(i)))
					.append("' style=\"width:100px;height:100px;margin:2px;\" onclick=\"window.obj.myAction(")
					.append(i).append(")\" />");
		}
		return html.append("</body></html>").toString();
	}

	void populateAlbums() {
		List urls = new ArrayList();
		for (int i = 0; i < albums.size(); i++) {
			urls.add(((AlbumItem) albums.get(i)).getPictureUrl());
		}
		countPrefix = albums.size();
		photosHtml = photosHtml(urls);
		// The view update is posted with runOnUiThread so views are touched only on the UI thread,
		// whichever thread calls this.
		runOnUiThread(new FriendsPhotosUpdateRunnable(this));
	}
}
