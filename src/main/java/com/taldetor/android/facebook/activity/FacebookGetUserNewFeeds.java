/*
 * Shows pictures from the user's news feed as a tappable grid. onCreate sets up the WebView with
 * the "obj" bridge, shows a cancelable dialog and requests "me/home", whose reply goes to
 * FacebookNewFeedsListener. showFeeds builds the page from pictureUrls with the shared photosHtml
 * grid builder and posts NewFeedsWebViewTask to the UI thread.
 */
package com.taldetor.android.facebook.activity;

import com.taldetor.android.photo.R;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.ArrayList;

import garteto.facebook.FacebookRunner;

/**
 * Shows the pictures of the user's news feed (graph "me/home", items of the FEED_TYPE_* types); the
 * tapped one is returned as "path".
 */
public class FacebookGetUserNewFeeds extends Activity {
	static final String FEED_TYPE_1 = "photo";
	static final String FEED_TYPE_2 = "link";
	static final String FEED_TYPE_3 = "video";

	Context context;
	final ArrayList pictureUrls = new ArrayList();
	String pageHtml = "";

	ProgressDialog progressDialog;
	TextView messageView;
	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;

		setContentView(R.layout.fb_header_layout);
		messageView = (TextView) findViewById(R.id.header);
		webView = (WebView) findViewById(R.id.fb_web_view);
		webView.getSettings().setJavaScriptEnabled(true);
		// The name must be "obj" because the grid markup calls window.obj.myAction with the
		// picture's index into pictureUrls.
		webView.addJavascriptInterface(new NewsFeedPickCallback(this), "obj");

		progressDialog = ProgressDialog.show(this, "", getString(R.string.facebook_loading_label), true, true,
				new NewFeedsCancelListener(this));
		new FacebookRunner(FacebookFriendsAlbumsActivity.openSession(this, getIntent().getStringExtra("fbAppId"),
				getIntent().getStringExtra("fbToken"))).request("me/home", new FacebookNewFeedsListener(this));
	}

	void showFeeds() {
		// photosHtml casts each element to String, so pictureUrls may hold only strings.
		pageHtml = FacebookFriendsPhotosActivity.photosHtml(pictureUrls);
		runOnUiThread(new NewFeedsWebViewTask(this));
	}
}
