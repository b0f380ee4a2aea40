/*
 * Posts a message, optionally with a link or a local photo, to the user's own wall or to a
 * friend's. onCreate reads the extras, builds the session and runner, requests "me" (reply to
 * WallPostResponseListener) and, for the friendWallPost method, first opens the friends list to
 * pick the target. postToWall chooses the graph path and parameters and sends a POST whose reply
 * goes to WallPostRequestListener. onPostShared submits the Facebook account as app credentials.
 */
package com.taldetor.android.facebook.activity;

import com.taldetor.android.photo.R;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import java.io.IOException;

import com.taldetor.android.AppLog;
import garteto.account.UserSessionRequest;
import garteto.facebook.FacebookRunner;
import garteto.facebook.FacebookSession;
import garteto.util.NetworkUtils;

/**
 * Posts a message with the photo at "path" (or the link "postLink" with "postImageUrl") to the
 * user's wall (method wallPost) or to a friend's wall picked first (friendWallPost). With
 * "postDirectly" the post is sent without waiting for the button.
 */
public class FacebookWallPostActivity extends Activity {
	public static final String TAG = "FacebookWallPostActivity";
	/**
	 * Request code that onActivityResult uses to recognise the friend pick.
	 */
	private static final int REQUEST_FRIEND = 1;

	FacebookSession session;
	FacebookRunner facebookRunner;
	String userId;
	String userName;
	String path;
	String postLink;
	String postImageUrl;
	boolean postDirectly;
	/**
	 * Null until onActivityResult stores a picked friend; while null, postToWall targets "me".
	 */
	String friendId;

	ProgressDialog progressDialog;
	TextView nameView;
	WebView pictureView;
	TextView friendNameView;
	EditText messageView;
	CheckBox shareCheckBox;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		userId = intent.getStringExtra("userId");
		userName = intent.getStringExtra("userName");
		path = intent.getStringExtra("path");
		postLink = intent.getStringExtra("postLink");
		postImageUrl = intent.getStringExtra("postImageUrl");
		// When true, the post goes out as soon as the target is known: right after setup for the
		// own wall, after the friend pick otherwise.
		postDirectly = intent.getBooleanExtra("postDirectly", false);

		setContentView(R.layout.fb_wall_post_layout);
		nameView = (TextView) findViewById(R.id.fb_header_user_name);
		pictureView = (WebView) findViewById(R.id.fb_header_icon);
		friendNameView = (TextView) findViewById(R.id.fb_friend_name);
		messageView = (EditText) findViewById(R.id.fb_wall_post_message);
		messageView.setText(intent.getStringExtra("postMessage"));
		shareCheckBox = (CheckBox) findViewById(R.id.fb_post_to_picsin_text);
		shareCheckBox.setVisibility(intent.getBooleanExtra("showPicsin", false) ? View.VISIBLE : View.GONE);
		findViewById(R.id.wall_post_button).setOnClickListener(new WallPostClickListener(this));

		session = FacebookFriendsAlbumsActivity.openSession(this, intent.getStringExtra("fbAppId"), intent.getStringExtra("fbToken"));
		facebookRunner = new FacebookRunner(session);
		// Without a network the handler runnable is posted and setup stops here, so no progress
		// dialog is created and no request is sent.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			runOnUiThread(new WallPostHandlerRunnable(this));
			return;
		}
		// Shown before the requests; postToWall checks it for null because it is not created on
		// the no-network path.
		progressDialog = ProgressDialog.show(this, "", getString(R.string.loading), true, true);
		facebookRunner.request("me", new WallPostResponseListener(this));

		if ("friendWallPost".equals(intent.getStringExtra("method"))) {
			Intent friends = new Intent(this, FacebookFriendsActivity.class);
			// All extras of this screen are copied, so the friends screen gets the same app id and
			// token, plus the returnSelection flag.
			friends.putExtras(intent);
			friends.putExtra("returnSelection", true);
			startActivityForResult(friends, REQUEST_FRIEND);
		} else if (postDirectly) {
			// Calls the post button's listener directly with a null view, the same path as a tap.
			new WallPostClickListener(this).onClick(null);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_FRIEND) {
			// Any result other than RESULT_OK from the friend pick cancels the whole post.
			if (resultCode != RESULT_OK) {
				setResult(RESULT_CANCELED);
				finish();
				return;
			}
			// Setting friendId here moves postToWall's target from "me" to this friend.
			friendId = data.getStringExtra("friendId");
			friendNameView.setText(data.getStringExtra("friendName"));
			if (postDirectly) {
				new WallPostClickListener(this).onClick(null);
			}
		}
	}

	/** Sends the post; runs on WallPostThread, WallPostRequestListener takes the reply. */
	void postToWall() {
		// Example: friendId "123" gives "123/feed", or "123/photos" when a local photo is
		// attached; with no friend the target is "me".
		String target = friendId != null ? friendId : "me";
		Bundle params = new Bundle();
		params.putString("message", messageView.getText().toString());
		String graphPath = target + "/feed";
		// A non-empty link wins over a local path: link and image URL go as parameters and the
		// path stays "/feed". Only without a link is the file read and sent as bytes to "/photos";
		// with neither, only the message is posted.
		if (postLink != null && postLink.length() > 0) {
			params.putString("link", postLink);
			params.putString("picture", postImageUrl);
		} else if (path != null && path.length() > 0) {
			try {
				params.putByteArray("picture", FacebookControllerActivity.readFile(path));
				graphPath = target + "/photos";
			} catch (IOException e) {
				// A file that cannot be read ends the screen as cancelled instead of posting the
				// message alone.
				AppLog.error(TAG, "postToWall", e);
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				setResult(RESULT_CANCELED);
				finish();
				return;
			}
		}
		facebookRunner.request(graphPath, params, "POST", new WallPostRequestListener(this), null);
	}

	/** The user also chose to share on the app: the Facebook account is linked to the app user. */
	void onPostShared() {
		// Submits the Facebook user id and name, an empty third value, a profile URL built from
		// the id and the session's access token; the reply goes to a RequestCallback whose
		// SessionHolder keeps no state.
		new UserSessionRequest(new RequestCallback(new SessionHolder())).submitCredentials(userId, userName, "",
				"http://www.facebook.com/profile.php?id=" + userId, session.getAccessToken());
	}
}
