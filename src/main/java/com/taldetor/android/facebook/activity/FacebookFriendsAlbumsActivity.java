/*
 * Reads the friend's id, name and picture from the extras, opens a session and requests the
 * friend's albums. FacebookFriendsAlbumsListener handles the reply. showAlbums builds the page on
 * the calling thread and passes it to AlbumsViewUpdater on the UI thread. Page taps come back
 * through FriendAlbumClickListener as an index into albums. openSession is also used by
 * FacebookFriendsActivity.
 */
package com.taldetor.android.facebook.activity;

import com.taldetor.android.photo.R;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import garteto.facebook.AlbumItem;
import garteto.facebook.FacebookHelper;
import garteto.facebook.FacebookRunner;
import garteto.facebook.FacebookSession;

/**
 * Lists a friend's albums (graph "<friendId>/albums"). A tapped album is returned to the caller, or
 * with extra "direct" its photos open and the picked photo's path is returned.
 */
public class FacebookFriendsAlbumsActivity extends Activity {

	Context context;
	FacebookSession session;
	String appId;
	String friendId;
	String ownerName;
	String profilePictureUrl;
	String friendImageUrl;
	boolean openPhotos;
	/**
	 * Holds AlbumItem objects in display order. An index reported by a tap points into this list,
	 * so it matches only while the list is unchanged since the last showAlbums.
	 */
	final ArrayList albums = new ArrayList();
	/**
	 * The last page built by showAlbums, and an empty string before that.
	 */
	String albumsHtml = "";

	ProgressDialog progressDialog;
	TextView titleView;
	WebView profileWebView;
	WebView albumsWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		Intent intent = getIntent();
		appId = intent.getStringExtra("fbAppId");
		friendId = intent.getStringExtra("fbFriendId");
		ownerName = intent.getStringExtra("fbSelectedFriendName");
		friendImageUrl = intent.getStringExtra("fbSelectedFriendImageUrl");
		// A missing picture becomes an empty string, so later uses never see null.
		profilePictureUrl = friendImageUrl == null ? "" : friendImageUrl;
		openPhotos = intent.getBooleanExtra("direct", false);

		setContentView(R.layout.fb_header_layout);
		titleView = (TextView) findViewById(R.id.fb_header_title);
		profileWebView = (WebView) findViewById(R.id.fb_header_icon);
		albumsWebView = (WebView) findViewById(R.id.fb_web_view);
		albumsWebView.getSettings().setJavaScriptEnabled(true);
		albumsWebView.addJavascriptInterface(new FriendAlbumClickListener(this), "obj");
		findViewById(R.id.picasa_icon).setOnClickListener(new AlbumsCloseClickListener(this));

		session = openSession(this, appId, intent.getStringExtra("fbToken"));
		progressDialog = ProgressDialog.show(this, "", getString(R.string.loading), true, true,
				new FriendsAlbumsCancelListener(this));
		new FacebookRunner(session).request(friendId + "/albums", new FacebookFriendsAlbumsListener(this));
	}

	/** The caller's token when it sent one, else the stored session. */
	static FacebookSession openSession(Context context, String appId, String token) {
		// With a token, that token is used with expiry 0 and the stored session is left untouched.
		// With a null token, the stored session is restored instead.
		FacebookSession session = new FacebookSession(appId);
		if (token != null) {
			session.setAccessToken(token);
			session.setAccessExpires(0);
		} else {
			FacebookHelper.restoreSession(session, context.getApplicationContext());
		}
		return session;
	}

	/** A grid of album covers with their names; a tap calls the page's "obj" bridge with its index. */
	static String albumsHtml(List albums) {
		// The picture URL and the name are HTML-escaped, so quotes or angle brackets in them
		// cannot break the markup. For example, 3 albums give tiles that call myAction(0),
		// myAction(1) and myAction(2), and an empty list gives an empty body.
		StringBuilder html = new StringBuilder("<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\"/></head><body>");
		for (int i = 0; i < albums.size(); i++) {
			AlbumItem item = (AlbumItem) albums.get(i);
			html.append("<div style=\"float:left;width:100px;height:130px;margin:4px;text-align:center;overflow:hidden\" onclick=\"window.obj.myAction(")
					.append(i).append(")\"><img src='").append(TextUtils.htmlEncode(item.getPicture()))
					.append("' style=\"width:100px;height:100px;\" /><br/>")
					.append(TextUtils.htmlEncode(item.getName())).append("</div>");
		}
		return html.append("</body></html>").toString();
	}

	void showAlbums() {
		// The page string is built before posting, so the UI task only has to load it.
		albumsHtml = albumsHtml(albums);
		runOnUiThread(new AlbumsViewUpdater(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 0: the photos screen of a tapped album; its picked "path" goes back to the caller.
		if (requestCode == 0 && resultCode == RESULT_OK) {
			// The picked photo's data is passed back unchanged, and this screen closes.
			setResult(RESULT_OK, data);
			finish();
		}
	}
}
