/*
 * Shows the user's friends in a web view and leads on to a chosen friend's albums. onCreate opens
 * a session from the "fbToken" extra or from the stored session and asks for "me". loadFriends
 * starts FriendsFqlThread. Taps in the page reach FriendPickListener through the "obj" bridge.
 * openNext reads the selected* fields, so they must be set before it is called, and it starts
 * FacebookFriendsAlbumsActivity with "direct" so that the photo is picked there.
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

import org.json.JSONArray;

import garteto.facebook.FacebookRunner;
import garteto.facebook.FacebookSession;

/**
 * Lists the user's friends (page friends.html fed through the "obj" bridge). A tapped friend is
 * returned (extras returnSelection / selectForResult) or that friend's albums open, and the photo
 * picked there comes back as "path".
 */
public class FacebookFriendsActivity extends Activity {

	/**
	 * The request code for the albums screen. onActivityResult forwards only its OK results.
	 */
	private static final int REQUEST_ALBUMS = 5;

	Context context;
	FacebookSession session;
	String appId;
	String userId;
	String userName;
	/**
	 * The three flags are read from the extras and default to false.
	 */
	boolean includeSelf;
	boolean returnSelection;
	boolean selectForResult;
	String selectedFriendId;
	String selectedFriendName;
	String selectedFriendImageUrl;
	JSONArray friends = new JSONArray();

	ProgressDialog progressDialog;
	TextView nameView;
	WebView pictureView;
	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		Intent intent = getIntent();
		appId = intent.getStringExtra("fbAppId");
		userId = intent.getStringExtra("userId");
		userName = intent.getStringExtra("userName");
		includeSelf = intent.getBooleanExtra("includeSelf", false);
		returnSelection = intent.getBooleanExtra("returnSelection", false);
		selectForResult = intent.getBooleanExtra("selectForResult", false);

		setContentView(R.layout.fb_header_layout);
		nameView = (TextView) findViewById(R.id.fb_header_title);
		pictureView = (WebView) findViewById(R.id.fb_header_icon);
		webView = (WebView) findViewById(R.id.fb_web_view);
		webView.getSettings().setJavaScriptEnabled(true);
		// JavaScript in the page reaches FriendPickListener as window.obj.
		webView.addJavascriptInterface(new FriendPickListener(this), "obj");
		findViewById(R.id.picasa_icon).setOnClickListener(new FriendsCloseClickListener(this));

		// The session comes from the "fbToken" extra when one is sent, and otherwise from the
		// stored session.
		session = FacebookFriendsAlbumsActivity.openSession(this, appId, intent.getStringExtra("fbToken"));
		// The progress dialog is cancelable, and FriendsCancelListener handles a cancel.
		progressDialog = ProgressDialog.show(this, "", getString(R.string.loading), true, true,
				new FriendsCancelListener(this));
		new FacebookRunner(session).request("me", new FriendsResponseListener(this));
	}

	void loadFriends() {
		new FriendsFqlThread(this).start();
	}

	/** Opens the selected friend's albums; a photo picked there is returned to the caller. */
	void openNext() {
		Intent intent = new Intent(context, FacebookFriendsAlbumsActivity.class);
		intent.putExtra("direct", true);
		intent.putExtra("fbAppId", appId);
		intent.putExtra("fbFriendId", selectedFriendId);
		intent.putExtra("fbSelectedFriendName", selectedFriendName);
		// The current session's token is forwarded, so the albums screen never needs to restore
		// the stored session.
		intent.putExtra("fbToken", session.getAccessToken());
		intent.putExtra("fbSelectedFriendImageUrl", selectedFriendImageUrl);
		startActivityForResult(intent, REQUEST_ALBUMS);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancel in the albums screen comes back here and leaves the list open, so another
		// friend can be picked.
		if (requestCode == REQUEST_ALBUMS && resultCode == RESULT_OK) {
			setResult(RESULT_OK, data);
			finish();
		}
	}
}
