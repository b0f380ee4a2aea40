/*
 * Runs a Facebook sign-in and then dispatches on the "method" extra. onCreate builds one
 * FacebookSession, which facebookAuth, facebookClient, accessSession and taldetorManager all
 * share. It gives that session a token and either reads the user through refresh or posts a
 * PermissionRequestTask. completeLogin saves the account and the session, and then runMethod
 * either fills the main panel or starts a child screen. onActivityResult tells the children apart
 * by their request codes and turns each child's answer into this screen's result.
 */
package com.taldetor.android.facebook.activity;

import com.taldetor.android.photo.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.taldetor.android.AppLog;
import com.taldetor.android.photo.dialog.FacebookRandomFriendsDialogActivity;
import garteto.facebook.FacebookHelper;
import garteto.facebook.FacebookRunner;
import garteto.facebook.FacebookSession;
import garteto.util.JsonFileStore;
import garteto.util.NetworkUtils;
import garteto.util.UpdateDialogs;

/**
 * Signs in to Facebook (a token from the caller, the stored session or the sign-in dialog), reads
 * the user, lets the user pick one of the stored accounts and then runs the requested method:
 * main (the account panel with log out and the photo sources: my albums, photos of me, friends'
 * albums, news feed; a picked photo's address is returned as "path"), fbConnect / getUserInfo
 * (return the account), upload (tag people on the photo at path, then post it to the user's album),
 * wallPost / friendWallPost (the wall post screen) and getFriends (the friends screen).
 */
public class FacebookControllerActivity extends Activity
{
	public static final String TAG = "FacebookControllerActivity";
	/**
	 * Facebook permission names, package-visible for the sign-in step.
	 */
	static final String[] permissions = { "publish_stream", "read_stream", "email", "user_photos", "friends_photos",
			"user_photo_video_tags", "user_likes", "offline_access" };

	/**
	 * Request codes for the child screens. REQUEST_PICK is shared by the three photo sources and
	 * the full friends list, and each of them returns a "path".
	 */
	private static final int REQUEST_ACCOUNTS = 1;
	private static final int REQUEST_METHOD = 2;
	private static final int REQUEST_PICK = 3;
	private static final int REQUEST_TAGS = 4;

	/**
	 * The handler is created while the activity is constructed on the main thread, so tasks posted
	 * to it run on the UI thread.
	 */
	final Handler handler = new Handler();
	/**
	 * These three fields hold the same session object from onCreate, so a token set through one of
	 * them is seen through the others and by taldetorManager.
	 */
	FacebookSession facebookAuth;
	FacebookSession facebookClient;
	FacebookSession accessSession;
	FacebookRunner taldetorManager;
	final JsonFileStore storage = new JsonFileStore();
	/**
	 * Mirrors the stored "fbAccounts" array: one object per user with userId, userName,
	 * userProfileUrl, userEmail and accessToken. count is reset to its length each time the array
	 * is reread or rewritten.
	 */
	JSONArray accounts = new JSONArray();

	String appId;
	String method;
	/**
	 * callerToken is the "fbToken" extra. accountResult compares accessToken against it to set
	 * "newToken".
	 */
	String callerToken;
	String accessToken;
	String currentAccessToken;
	String sessionToken;
	String storedUserId;
	String userId;
	String userName;
	String userProfileUrl;
	String userEmail;
	boolean invalidToken = false;
	boolean skipAccountCheck = false;
	/**
	 * forceLogin turns off the account picker (see isAccountPickerEnabled). confirmLogout clears
	 * reconnecting before it asks the question.
	 */
	boolean forceLogin = false;
	boolean reconnecting = true;
	int count = 0;
	/**
	 * A viewport tag that makes pages shown in web views scale to the device width.
	 */
	final String htmlHead = "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\"/>";

	ProgressDialog progressDialog;
	View photoFrame;
	TextView userNameView;
	TextView emailView;
	Button logoutButton;
	TextView statusView;
	View pickPanel;

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		final Intent intent = getIntent();
		// Both extras are required. Without them the screen fails at once instead of running with
		// no app id or no method.
		if (!intent.hasExtra("fbAppId") || !intent.hasExtra("method"))
		{
			throw new IllegalStateException();
		}
		appId = intent.getStringExtra("fbAppId");
		method = intent.getStringExtra("method");
		callerToken = intent.getStringExtra("fbToken");
		storedUserId = intent.getStringExtra("savedUserId");
		AppLog.log(TAG, "onCreate() - method: " + method);

		setContentView(R.layout.fb_main_layout);
		photoFrame = findViewById(R.id.fb_user_image);
		userNameView = (TextView) findViewById(R.id.fb_user_name);
		emailView = (TextView) findViewById(R.id.fb_user_email);
		statusView = (TextView) findViewById(R.id.fb_status_text);
		logoutButton = (Button) findViewById(R.id.fb_logout_button);
		pickPanel = findViewById(R.id.fb_start_buttons_panel);
		// All five buttons share one listener, which tells them apart by view id.
		final MainScreenClickListener buttonListener = new MainScreenClickListener(this);
		for (final int id : new int[] { R.id.fb_logout_button, R.id.getImageFromMyAlbum, R.id.getImageFromMyTagged, R.id.getImageFromFriendsAlbum, R.id.getNewFeeds })
		{
			findViewById(id).setOnClickListener(buttonListener);
		}
		// One cancelable dialog serves both loading and uploading. uploadPhoto changes its message
		// to the sending text.
		progressDialog = new ProgressDialog(this);
		progressDialog.setCancelable(true);
		progressDialog.setMessage(getString(R.string.loading));

		// The empty array is the default, so a missing file reads as zero accounts.
		accounts = storage.readJsonArrayFile(getApplicationContext(), "fbAccounts", new JSONArray());
		count = accounts.length();

		final FacebookSession session = new FacebookSession(appId);
		facebookAuth = session;
		facebookClient = session;
		accessSession = session;
		taldetorManager = new FacebookRunner(session);

		// With no network, ExitHandlerTask runs and onCreate returns before any session work.
		if (!NetworkUtils.isNetworkAvailable(this))
		{
			runOnUiThread(new ExitHandlerTask(this));
			return;
		}
		// A caller token is used only when it is present and starts with neither "invalid" nor
		// "imitate". Such a token gets expiry 0. Any other value, for example "invalid-x" or null,
		// falls back to the stored session, and that session's token, which may be null, becomes
		// sessionToken.
		if (callerToken != null && !callerToken.startsWith("invalid") && !callerToken.startsWith("imitate"))
		{
			session.setAccessToken(callerToken);
			session.setAccessExpires(0);
			sessionToken = callerToken;
		}
		else
		{
			FacebookHelper.restoreSession(session, getApplicationContext());
			sessionToken = session.getAccessToken();
		}
		// A valid session goes straight to reading the user. Otherwise the sign-in is posted, so
		// it runs after onCreate has returned.
		if (session.isSessionValid())
		{
			refresh();
		}
		else
		{
			handler.post(new PermissionRequestTask(this, false));
		}
	}

	/** Reads the signed-in user ("me"); UserInfoRequestListener goes on from its reply. */
	void refresh()
	{
		// Records the token in use at the moment the "me" request is sent.
		currentAccessToken = accessSession.getAccessToken();
		UpdateDialogs.showDialogSafely(this, progressDialog);
		taldetorManager.request("me", new UserInfoRequestListener(this));
	}

	void onLoginSuccess()
	{
		// ControllerRefreshTask is posted to the handler rather than run here, so it starts on the
		// UI thread after the current callback returns.
		sessionToken = accessSession.getAccessToken();
		handler.post(new ControllerRefreshTask(this));
	}

	/** After the old session was dropped: reread the accounts and sign in again. */
	void restartLogin() throws JSONException
	{
		// The accounts are reread from the file instead of kept from memory. The sign-in is then
		// posted with true, where onCreate passes false.
		accounts = storage.readJsonArrayFile(getApplicationContext(), "fbAccounts", new JSONArray());
		count = accounts.length();
		handler.post(new PermissionRequestTask(this, true));
	}

	boolean isAccountPickerEnabled()
	{
		// The picker is skipped when forceLogin is set and for upload, wallPost and
		// friendWallPost. For example, "main" with forceLogin false gives true, and "upload" gives
		// false.
		return !forceLogin && !"upload".equals(method) && !"wallPost".equals(method) && !"friendWallPost".equals(method);
	}

	void showAccountPicker()
	{
		UpdateDialogs.dismissDialogSafely(this, progressDialog);
		final Intent intent = new Intent();
		// The class is started by its name, and the extras carry the user read so far.
		intent.setClassName(getPackageName(), "com.taldetor.android.facebook.activity.FacebookAccountsActivity");
		intent.putExtra("fbAppId", appId);
		intent.putExtra("userId", userId);
		intent.putExtra("userName", userName);
		intent.putExtra("userProfileUrl", userProfileUrl);
		intent.putExtra("userEmail", userEmail);
		intent.putExtra("accessToken", accessToken);
		intent.putExtra("method", method);
		startActivityForResult(intent, REQUEST_ACCOUNTS);
	}

	void selectSingleAccount()
	{
		completeLogin();
	}

	/** Stores the account among fbAccounts, then runs the method. */
	void completeLogin()
	{
		try
		{
			// Rebuilds the list without any entry that has this userId and then appends the
			// current account, so each user appears once and the latest sign-in comes last. For
			// example, [A, B] with userId A becomes [B, A'] and count becomes 2. userId must
			// already be set, because a null userId makes equals throw.
			final JSONArray updated = new JSONArray();
			for (int i = 0; i < accounts.length(); i++)
			{
				final JSONObject account = accounts.getJSONObject(i);
				if (!userId.equals(account.optString("userId")))
				{
					updated.put(account);
				}
			}
			final JSONObject account = new JSONObject();
			account.put("userId", userId);
			account.put("userName", userName);
			account.put("userProfileUrl", userProfileUrl);
			account.put("userEmail", userEmail);
			account.put("accessToken", accessToken);
			updated.put(account);
			accounts = updated;
			count = accounts.length();
			// Writes the rebuilt array back under "fbAccounts".
			storage.put(getApplicationContext(), "fbAccounts", accounts);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		FacebookHelper.storeSession(accessSession, getApplicationContext());
		runOnUiThread(new RunMethodTask(this));
	}

	private Intent accountResult()
	{
		final Intent data = new Intent();
		data.putExtra("userId", userId);
		data.putExtra("userName", userName);
		data.putExtra("userProfileUrl", userProfileUrl);
		data.putExtra("userEmail", userEmail);
		data.putExtra("accessToken", accessToken);
		// "newToken" is true when a token exists and differs from the caller's. For example,
		// callerToken null with a token "t" gives true, and callerToken "t" gives false.
		data.putExtra("newToken", accessToken != null && !accessToken.equals(callerToken));
		return data;
	}

	void runMethod()
	{
		UpdateDialogs.dismissDialogSafely(this, progressDialog);
		if ("main".equals(method))
		{
			userNameView.setText(userName);
			emailView.setText(userEmail);
			// For "main", the result is set now but the screen stays open with the source panel
			// showing. A later pick replaces the result through REQUEST_PICK.
			setResult(RESULT_OK, accountResult());
			new ProfileWebViewTask(this).run();
			pickPanel.setVisibility(View.VISIBLE);
		}
		else if ("upload".equals(method))
		{
			// An upload goes through the friends loader first, so that people can be tagged.
			loadFriends(true);
		}
		else if ("wallPost".equals(method) || "friendWallPost".equals(method) || "getFriends".equals(method))
		{
			// Copies the incoming intent so that every extra from the caller passes on.
			// setFlags(0) drops the launch flags copied with it.
			final Intent intent = new Intent(getIntent());
			intent.setFlags(0);
			intent.setClassName(getPackageName(), "getFriends".equals(method)
					? "com.taldetor.android.facebook.activity.FacebookFriendsActivity"
					: "com.taldetor.android.facebook.activity.FacebookWallPostActivity");
			intent.putExtra("fbToken", accessToken);
			intent.putExtra("userId", userId);
			intent.putExtra("userName", userName);
			startActivityForResult(intent, REQUEST_METHOD);
		}
		else
		{
			// fbConnect, getUserInfo and any method not matched above simply return the account.
			setResult(RESULT_OK, accountResult());
			finish();
		}
	}

	/** A source button of the main screen: its screen opens, and the photo picked there comes back as "path". */
	void openSource(final int id)
	{
		// Friends' albums go through the six-random-friends loader, not through a screen of their
		// own.
		if (id == R.id.getImageFromFriendsAlbum)
		{
			loadFriends(false);
			return;
		}
		// Any id other than the album and tagged buttons opens the news feed.
		final Intent intent = new Intent(this, id == R.id.getImageFromMyAlbum ? FacebookMyAlbumsActivity.class
				: id == R.id.getImageFromMyTagged ? FacebookMyTagsActivity.class : FacebookGetUserNewFeeds.class);
		intent.putExtra("fbAppId", appId);
		intent.putExtra("fbToken", accessToken);
		startActivityForResult(intent, REQUEST_PICK);
	}

	/** Loads all the friends (for tagging) or six at random on a thread; onFriendsLoaded goes on. */
	void loadFriends(final boolean all)
	{
		// The dialog shown here is dismissed in onFriendsLoaded.
		UpdateDialogs.showDialogSafely(this, progressDialog);
		final FacebookRandomFriends friends = new FacebookRandomFriends(this, accessToken, userId, all);
		friends.setCallback(new FriendsLoadedCallback(this, friends));
		new FriendsLoadThread(friends).start();
	}

	/**
	 * Before an upload the user and the friends are offered for tagging; else six random friends
	 * show in the friends dialog (which opens the picked photo in the editor), or with fewer friends
	 * the whole list, whose picked photo comes back as "path".
	 */
	void onFriendsLoaded(final JSONObject result)
	{
		UpdateDialogs.dismissDialogSafely(this, progressDialog);
		// The key depends on the method. A missing array leaves all three lists empty.
		final JSONArray friends = result.optJSONArray("upload".equals(method) ? "friends" : "randomFriends");
		final String[][] lists = new String[3][friends == null ? 0 : friends.length()];
		final JSONArray people = new JSONArray();
		try
		{
			// people starts with the user, so the user can be tagged too, and gets one entry per
			// friend. For example, 3 friends give lists of 3×3 and 4 people. A friend missing a
			// field throws, which ends the loop and leaves the rest of the lists null.
			people.put(new JSONObject().put("id", userId).put("name", userName));
			for (int i = 0; i < lists[0].length; i++)
			{
				lists[0][i] = friends.getJSONObject(i).getString("friendId");
				lists[1][i] = friends.getJSONObject(i).getString("friendName");
				lists[2][i] = friends.getJSONObject(i).getString("friendPicture");
				people.put(new JSONObject().put("id", lists[0][i]).put("name", lists[1][i]));
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		final Intent intent = new Intent();
		if ("upload".equals(method))
		{
			intent.setClass(this, FacebookTagPhotoActivity.class);
			intent.putExtra("path", getIntent().getStringExtra("path"));
			intent.putExtra("friends", people.toString());
			startActivityForResult(intent, REQUEST_TAGS);
		}
		else if (friends == null)
		{
			intent.setClass(this, FacebookFriendsActivity.class);
			intent.putExtra("fbAppId", appId);
			intent.putExtra("fbToken", accessToken);
			intent.putExtra("userId", userId);
			intent.putExtra("userName", userName);
			startActivityForResult(intent, REQUEST_PICK);
		}
		else
		{
			intent.setClass(this, FacebookRandomFriendsDialogActivity.class);
			intent.putExtra("friendIds", lists[0]);
			intent.putExtra("friendNames", lists[1]);
			intent.putExtra("friendPictures", lists[2]);
			// The dialog is started without a result code, so nothing from it returns here and
			// this screen stays as it is.
			startActivity(intent);
		}
	}

	/** Posts the photo at path, with the tags (a JSON array of tag_uid), to the user's album; the reply finishes the screen. */
	private void uploadPhoto(final String tags)
	{
		// This is the same path that was passed to the tag screen.
		final String path = getIntent().getStringExtra("path");
		try
		{
			final Bundle params = new Bundle();
			// The whole file is held in memory as the request's "picture".
			params.putByteArray("picture", readFile(path));
			params.putString("message", getString(R.string.facebook_upload_message));
			if (tags != null)
			{
				params.putString("tags", tags);
			}
			progressDialog.setMessage(getString(R.string.sending_to_facebook));
			UpdateDialogs.showDialogSafely(this, progressDialog);
			taldetorManager.request("me/photos", params, "POST", new ControllerRequestListener(this), null);
		}
		catch (IOException e)
		{
			AppLog.error(TAG, "upload", e);
			setResult(RESULT_CANCELED);
			finish();
		}
	}

	/** The whole file at path, for a photo upload. */
	static byte[] readFile(final String path) throws IOException
	{
		final File file = new File(path);
		// The buffer is sized from file.length() cast to int. The loop reads until the buffer is
		// full or the stream ends, so a file that shrinks in the meantime leaves its tail as
		// zeros.
		final byte[] data = new byte[(int) file.length()];
		final FileInputStream in = new FileInputStream(file);
		int off = 0;
		while (off < data.length)
		{
			final int n = in.read(data, off, data.length - off);
			if (n < 0)
			{
				break;
			}
			off += n;
		}
		in.close();
		return data;
	}

	void confirmLogout()
	{
		// reconnecting is cleared before the question is shown.
		reconnecting = false;
		new AlertDialog.Builder(this).setMessage(R.string.fb_logout_confirm)
				.setPositiveButton(R.string.button_ok, new LogoutClickListener(this))
				.setNegativeButton(R.string.button_cancel, new CancelDialogListener(this)).create().show();
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_ACCOUNTS)
		{
			if (resultCode == RESULT_OK && data != null)
			{
				// The chosen account replaces the user fields, and its token goes onto the shared
				// session with expiry 0 before the account is saved.
				userId = data.getStringExtra("userId");
				userName = data.getStringExtra("userName");
				userProfileUrl = data.getStringExtra("userProfileUrl");
				userEmail = data.getStringExtra("userEmail");
				accessToken = data.getStringExtra("accessToken");
				accessSession.setAccessToken(accessToken);
				accessSession.setAccessExpires(0);
				completeLogin();
			}
			else
			{
				// Backing out of the picker cancels the whole flow.
				setResult(RESULT_CANCELED);
				finish();
			}
		}
		else if (requestCode == REQUEST_METHOD)
		{
			// The child's result code and data are passed on unchanged.
			setResult(resultCode, data);
			finish();
		}
		else if (requestCode == REQUEST_TAGS)
		{
			if (resultCode == RESULT_OK && data != null)
			{
				// The tag screen's "photoTags" string becomes the "tags" parameter. A null string
				// uploads the photo without tags.
				uploadPhoto(data.getStringExtra("photoTags"));
			}
			else
			{
				setResult(RESULT_CANCELED);
				finish();
			}
		}
		else if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null)
		{
			final Intent result = accountResult();
			// The account extras from accountResult are returned along with the picked photo's
			// "path".
			result.putExtra("path", data.getStringExtra("path"));
			setResult(RESULT_OK, result);
			finish();
		}
	}
}
