/*
 * Exercises the Facebook screens end to end under Robolectric against the stub server. Each flow
 * begins from the screen that starts it in the app: login, share screen, editor menu, source
 * picker, find-friends or profile settings. The FacebookFixtures helpers do the plumbing.
 * started() builds the next screen from the intent recorded for a result, and signIn() fills in
 * the sign-in page of the latest dialog. back() waits for a screen to finish and delivers its
 * result to the screen that started it. Accounts, friendships and other users' uploads are set up
 * over HTTP before any screen runs. Checks cover result codes, result extras and whether picked
 * files match the uploaded bytes.
 */
package com.taldetor.android.facebook.activity;

import static com.taldetor.android.facebook.activity.FacebookFixtures.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.taldetor.android.AppSettings;
import com.taldetor.android.api.activity.Await;
import com.taldetor.android.api.activity.FindFriendsActivity;
import com.taldetor.android.api.activity.GetFacebookProfilePicture;
import com.taldetor.android.api.activity.ProfileSettingsActivity;
import com.taldetor.android.api.activity.LoginActivity;
import com.taldetor.android.photo.MainActivity;
import com.taldetor.android.photo.R;
import com.taldetor.android.photo.dialog.FacebookRandomFriendsDialogActivity;
import com.taldetor.android.photo.picsinphoto.SourceFlow;
import com.taldetor.android.ui.share.SaveExportActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import garteto.StubServer;
import garteto.account.AccountServerTest;
import garteto.account.Session;
import garteto.model2.User;
import garteto.social2.SocialIntents;
import garteto.util.JsonFileStore;

import org.json.JSONArray;

/** The Facebook screens against the stand-in Graph service, each job from the screen that starts it. */
@RunWith(RobolectricTestRunner.class)
public class FacebookScreensTest {

	@BeforeClass
	public static void startServer() throws Exception {
		// Runs once for the class, so the server is up before any test builds a screen or sends
		// set-up requests.
		StubServer.start();
	}

	/** The share screen for the photo, as SocialIntents.shareViaTaldetor opens it from a screen. */
	private static SaveExportActivity share(File photo) {
		// shareViaTaldetor only records a start on this plain activity. The share screen is then
		// built from that recorded intent.
		Activity editor = Robolectric.buildActivity(Activity.class).setup().get();
		SocialIntents.shareViaTaldetor(editor, Uri.fromFile(photo).toString(), "Photo");
		Intent intent = shadowOf(editor).getNextStartedActivity();
		return Robolectric.buildActivity(SaveExportActivity.class, intent).setup().get();
	}

	/** The share screen's Facebook row, then the menu entry (0 wall, 1 friend's wall, 2 album). */
	private static FacebookControllerActivity facebookEntry(SaveExportActivity share, int entry) throws Exception {
		ListView list = (ListView) share.findViewById(R.id.share_export_list_view);
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			TextView text = (TextView) row.findViewById(R.id.export_category_item_text);
			// Every row whose text equals export_app_library is clicked. The click leaves an alert
			// dialog with the Facebook menu.
			if (text != null && share.getString(R.string.export_app_library).equals(text.getText().toString())) {
				row.performClick();
			}
		}
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(entry);
		// Clicking the menu item starts the controller for a result, and started() waits for that
		// start and builds the screen.
		return started(share, FacebookControllerActivity.class);
	}

	/** The main screen signed in (stored session, or the sign-in page filled in), its sources shown. */
	private static FacebookControllerActivity signedInMainScreen(String email, String name) throws Exception {
		FacebookControllerActivity main = mainScreen();
		// The page is filled in only when the sources panel is hidden and the stored session is
		// invalid. If an earlier sign-in in the same test left a valid session, callers can pass
		// null for the e-mail and name.
		if (main.findViewById(R.id.fb_start_buttons_panel).getVisibility() != View.VISIBLE && !main.accessSession.isSessionValid()) {
			signIn(email, name);
		}
		// The sources panel becoming visible marks the end of sign-in.
		Await.until("sources", () -> main.findViewById(R.id.fb_start_buttons_panel).getVisibility() == View.VISIBLE);
		return main;
	}

	@Test
	public void connectFromTheLoginScreen() throws Exception {
		AccountServerTest.register(AccountServerTest.unique("fbc"), "secret1");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.si_ui_profile_signup_by_fb).performClick();
		FacebookControllerActivity connect = started(login, FacebookControllerActivity.class);
		signIn(email("fay"), "Fay Bee");
		Await.until("account", connect::isFinishing);
		Intent account = shadowOf(connect).getResultIntent();
		assertEquals("Fay Bee", account.getStringExtra("userName"));
		// The returned token must equal the access_token saved in the "facebook-session"
		// preferences. The connect both returns the token and keeps it.
		assertEquals(account.getStringExtra("accessToken"), connect.getSharedPreferences("facebook-session", Context.MODE_PRIVATE)
				.getString("access_token", null));

		// Once the result reaches the login screen, that screen finishes, and the session user's
		// Facebook account must equal the returned userId.
		back(connect, login);
		Await.until("login", login::isFinishing);
		assertEquals(account.getStringExtra("userId"), Session.getInstance().getCurrentUser().getFacebookAccount());
	}

	@Test
	public void uploadedPhotoShowsInMyAlbumAndIsPicked() throws Exception {
		AccountServerTest.register(AccountServerTest.unique("fbu"), "secret1");
		File photo = jpeg("upload.jpg", Color.RED);
		SaveExportActivity share = share(photo);
		// Entry 2 is the album upload. After sign-in the tagging screen opens, and pressing done
		// with no tags lets the upload finish with RESULT_OK.
		FacebookControllerActivity upload = facebookEntry(share, 2);
		signIn(email("ann"), "Ann");
		FacebookTagPhotoActivity tagging = started(upload, FacebookTagPhotoActivity.class);
		tagging.findViewById(R.id.fb_tag_done).performClick();
		back(tagging, upload);
		Await.until("upload", upload::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(upload).getResultCode());

		SourceFlow picker = SourceFlow.open(R.id.facebookLayoutId);
		// The source picker opened on the Facebook source records a start. The main screen is
		// built from that intent, not through started().
		FacebookControllerActivity main = SourceFlow.build(picker.toSource.intent);
		Await.until("sources", () -> main.findViewById(R.id.fb_start_buttons_panel).getVisibility() == View.VISIBLE);
		main.findViewById(R.id.getImageFromMyAlbum).performClick();
		FacebookMyAlbumsActivity albums = started(main, FacebookMyAlbumsActivity.class);
		// The new Facebook user has exactly one album, holding the upload. myAction(0) on the
		// page's JavaScript bridge opens that album, and on the photos page picks its only photo.
		Await.until("albums", () -> albums.albums.size() == 1);
		((AlbumClickListener) bridge(albums.webView)).myAction(0);
		FacebookFriendsPhotosActivity photos = started(albums, FacebookFriendsPhotosActivity.class);
		Await.until("photos", () -> photos.albums.size() == 1);
		((FriendPhotoPickCallback) bridge(photos.photosWebView)).myAction(0);
		// Results go back in the reverse order of the starts. The picker then yields the editor
		// intent, whose "path" file must hold the uploaded bytes.
		back(photos, albums);
		back(albums, main);

		Intent editor = picker.pick(main);
		assertArrayEquals(bytes(photo), bytes(new File(editor.getStringExtra("path"))));
	}

	@Test
	public void wallAndFriendWallPostsShowInTheNewsFeed() throws Exception {
		AccountServerTest.register(AccountServerTest.unique("fbw"), "secret1");
		String me = email("bea");
		String friendId = befriend(me, email("cid"), "Cid");
		// External storage is reported mounted before the editor is built from the edited JPEG's
		// path.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MainActivity editor = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("path", jpeg("edited.jpg", Color.RED).getPath()))
				.setup().get();
		// Menu item 2 of the editor starts the controller. This first sign-in is the one the later
		// shares and the main screen reuse without the sign-in page.
		shadowOf(editor).clickMenuItem(2);
		FacebookControllerActivity editorWall = started(editor, FacebookControllerActivity.class);
		signIn(me, "Bea");
		FacebookWallPostActivity editorPost = started(editorWall, FacebookWallPostActivity.class);
		editorPost.findViewById(R.id.wall_post_button).performClick();
		back(editorPost, editorWall);
		back(editorWall, editor);
		ShadowLooper.idleMainLooper();
		// After both results are delivered and the looper has run, the editor's latest toast must
		// be the sc_stored text.
		assertEquals(editor.getString(R.string.sc_stored), ShadowToast.getTextOfLatestToast());

		File mine = jpeg("wall.jpg", Color.GREEN);
		FacebookControllerActivity wall = facebookEntry(share(mine), 0);
		FacebookWallPostActivity post = started(wall, FacebookWallPostActivity.class);
		post.findViewById(R.id.wall_post_button).performClick();
		back(post, wall);
		assertEquals(Activity.RESULT_OK, shadowOf(wall).getResultCode());

		File theirs = jpeg("friend.jpg", Color.BLUE);
		FacebookControllerActivity friendWall = facebookEntry(share(theirs), 1);
		FacebookWallPostActivity friendPost = started(friendWall, FacebookWallPostActivity.class);
		// The friend-wall post opens the friend picker, which has exactly one friend. Picking
		// through the bridge with the id from befriend returns that friend to the post screen
		// before Send.
		FacebookFriendsActivity friends = started(friendPost, FacebookFriendsActivity.class);
		Await.until("friends", () -> friends.friends.length() == 1);
		((FriendPickListener) bridge(friends.webView)).onClick(friendId, "Cid");
		back(friends, friendPost);
		friendPost.findViewById(R.id.wall_post_button).performClick();
		back(friendPost, friendWall);
		assertEquals(Activity.RESULT_OK, shadowOf(friendWall).getResultCode());

		FacebookControllerActivity main = signedInMainScreen(null, null);
		main.findViewById(R.id.getNewFeeds).performClick();
		FacebookGetUserNewFeeds feed = started(main, FacebookGetUserNewFeeds.class);
		// Three pictures, one per post: the editor post (red), the wall post (green) and the
		// friend-wall post (blue). Item 0 must be the friend-wall photo, the last one posted.
		Await.until("feed", () -> feed.pictureUrls.size() == 3);
		((NewsFeedPickCallback) bridge(feed.webView)).myAction(0);
		back(feed, main);
		assertArrayEquals(bytes(theirs), get(shadowOf(main).getResultIntent().getStringExtra("path")));
	}

	/** The friend list with the user's own entry asked for: the user comes first and the friend stays. */
	/** One stored account of another user: signing in asks which account to use. */
	@Test
	public void aStoredAccountOfAnotherUserOpensThePicker() throws Exception {
		// One account, userId "1", is stored before sign-in as a different user. The main screen
		// must then start the account picker, which lists exactly one row.
		new JsonFileStore().put(RuntimeEnvironment.getApplication(), "fbAccounts", new JSONArray(
				"[{\"userId\":\"1\",\"userName\":\"Ann\",\"userProfileUrl\":\"u1\",\"userEmail\":\"a@x.org\",\"accessToken\":\"T1\"}]"));
		FacebookControllerActivity main = mainScreen();
		signIn(email("ida"), "Ida");
		FacebookAccountsActivity picker = started(main, FacebookAccountsActivity.class);
		assertEquals(1, ((LinearLayout) picker.findViewById(R.id.fb_accounts_layout_id)).getChildCount());
	}

	@Test
	public void friendListWithTheUserKeepsEveryFriend() throws Exception {
		AccountServerTest.register(AccountServerTest.unique("fbf"), "secret1");
		String me = email("gil");
		befriend(me, email("hal"), "Hal");
		FacebookControllerActivity friendWall = facebookEntry(share(jpeg("hal.jpg", Color.BLUE)), 1);
		signIn(me, "Gil");
		FacebookWallPostActivity friendPost = started(friendWall, FacebookWallPostActivity.class);
		FacebookFriendsActivity picker = started(friendPost, FacebookFriendsActivity.class);
		// A second picker is built from a copy of the first picker's intent, with includeSelf set
		// to true. Its list must hold two entries, with Hal's entry at index 1, so the user is
		// added without dropping the friend.
		FacebookFriendsActivity withSelf = Robolectric.buildActivity(FacebookFriendsActivity.class,
				new Intent(picker.getIntent()).putExtra("includeSelf", true)).setup().get();
		// The list is read only once friends.html has been loaded into the picker's WebView.
		Await.until("friends", () -> "file:///android_asset/friends.html".equals(shadowOf(withSelf.webView).getLastLoadedUrl()));
		assertEquals(2, withSelf.friends.length());
		assertEquals("Hal", withSelf.friends.getJSONObject(1).getString("name"));

		// sendJson runs on another thread and is joined. The loaded URL must stay the same until
		// the main looper runs, and only then does a javascript:getJson call carry the list to the
		// page.
		Thread page = new Thread(((FriendPickListener) bridge(withSelf.webView))::sendJson);
		page.start();
		page.join();
		assertEquals("the list's page is used on the UI thread only", "file:///android_asset/friends.html", shadowOf(withSelf.webView).getLastLoadedUrl());
		ShadowLooper.idleMainLooper();
		assertTrue(shadowOf(withSelf.webView).getLastLoadedUrl().startsWith("javascript:getJson([{"));
	}

	/** The photo is gone by the time Send is tapped: nothing is posted and the caller is told so. */
	@Test
	public void wallPostOfAPhotoThatIsGoneIsCancelled() throws Exception {
		File gone = jpeg("gone.jpg", Color.YELLOW);
		FacebookControllerActivity wall = facebookEntry(share(gone), 0);
		signIn(email("dee"), "Dee");
		FacebookWallPostActivity post = started(wall, FacebookWallPostActivity.class);
		// The file is deleted after the post screen opens but before Send. The post screen must
		// then finish with RESULT_CANCELED.
		assertTrue(gone.delete());
		post.findViewById(R.id.wall_post_button).performClick();
		back(post, wall);
		assertEquals(Activity.RESULT_CANCELED, shadowOf(post).getResultCode());
	}

	@Test
	public void photoTaggedOnUploadAndPagesOfTaggedPhotos() throws Exception {
		AccountServerTest.register(AccountServerTest.unique("fbt"), "secret1");
		String me = email("dan"), friend = email("eve");
		befriend(me, friend, "Eve");
		FacebookControllerActivity main = signedInMainScreen(me, "Dan");
		// Eve's own token is used to upload 30 photos, each tagging the user's id. Colours step by
		// 8 per photo, from rgb(0,0,255) for photo 0 to rgb(232,0,23) for photo 29, so no two
		// JPEGs are alike.
		String eve = token(friend, "Eve");
		List<File> sent = new ArrayList<>();
		for (int i = 0; i < 30; i++) {
			sent.add(jpeg("tag" + i + ".jpg", Color.rgb(i * 8, 0, 255 - i * 8)));
			upload(eve, sent.get(i), main.userId);
		}
		File mine = jpeg("me.jpg", Color.YELLOW);
		FacebookControllerActivity upload = facebookEntry(share(mine), 2);
		FacebookTagPhotoActivity tagging = started(upload, FacebookTagPhotoActivity.class);
		// A tap at (40, 30) inside the 64 by 48 photo shows the people list. Its first row is
		// clicked before done.
		tagging.onPhotoTap(40, 30);
		((LinearLayout) tagging.findViewById(R.id.fb_tag_people)).getChildAt(0).performClick();
		tagging.findViewById(R.id.fb_tag_done).performClick();
		back(tagging, upload);
		Await.until("upload", upload::isFinishing);

		main.findViewById(R.id.getImageFromMyTagged).performClick();
		FacebookMyTagsActivity tags = started(main, FacebookMyTagsActivity.class);
		// The first page holds 30 photos, and its first source must be the user's own upload.
		// getMoreTags then adds one more, 31 in all, and index 30 is picked: Eve's first upload.
		Await.until("first page", () -> sources(tags.tagsHtml).size() == 30);
		assertArrayEquals(bytes(mine), get(sources(tags.tagsHtml).get(0)));
		((MyTagsCallback) bridge(tags.webView)).getMoreTags();
		Await.until("second page", () -> sources(tags.tagsHtml).size() == 31);
		((MyTagsCallback) bridge(tags.webView)).myAction(sources(tags.tagsHtml).get(30));
		back(tags, main);
		assertArrayEquals(bytes(sent.get(0)), get(shadowOf(main).getResultIntent().getStringExtra("path")));
	}

	/**
	 * Collects each title attribute value in the tag page's HTML, in page order. The test treats
	 * these values as photo URLs and fetches them with get.
	 */
	private static List<String> sources(String html) {
		List<String> urls = new ArrayList<>();
		Matcher m = Pattern.compile("title=\"([^\"]+)\"").matcher(html);
		while (m.find()) {
			urls.add(m.group(1));
		}
		return urls;
	}

	@Test
	public void friendsDialogListsTheFriendsAndOpensAPickInTheEditor() throws Exception {
		AccountServerTest.register(AccountServerTest.unique("fbf"), "secret1");
		String me = email("fin");
		// Six friends are made, and only the first one uploads a photo, from that friend's own
		// client.
		List<String> names = Arrays.asList("Gus", "Hal", "Ida", "Jo", "Kit", "Lou");
		String[] emails = new String[6];
		for (int i = 0; i < 6; i++) {
			emails[i] = email(names.get(i).toLowerCase());
			befriend(me, emails[i], names.get(i));
		}
		File photo = jpeg("gus.jpg", Color.MAGENTA);
		upload(token(emails[0], "Gus"), photo);

		FacebookControllerActivity main = signedInMainScreen(me, "Fin");
		main.findViewById(R.id.getImageFromFriendsAlbum).performClick();
		// The friends dialog is read with peekNextStartedActivity and getNextStartedActivity
		// rather than through started(), once a start is recorded.
		Await.until("friends dialog", () -> shadowOf(main).peekNextStartedActivity() != null);
		FacebookRandomFriendsDialogActivity dialog = Robolectric
				.buildActivity(FacebookRandomFriendsDialogActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		GridView grid = (GridView) dialog.findViewById(R.id.facebookRandomFriendsGrid);
		List<String> shown = new ArrayList<>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			shown.add(((garteto.imageloader.FeedEntry) grid.getAdapter().getItem(i)).getName());
		}
		// Compared as sets, because the grid may show the six names in any order. Gus's position
		// is then looked up before the click.
		assertEquals(new HashSet<>(names), new HashSet<>(shown));

		int gus = shown.indexOf("Gus");
		grid.performItemClick(grid.getAdapter().getView(gus, null, grid), gus, gus);
		FacebookFriendsAlbumsActivity albums = started(dialog, FacebookFriendsAlbumsActivity.class);
		Await.until("albums", () -> albums.albums.size() == 1);
		((FriendAlbumClickListener) bridge(albums.albumsWebView)).myAction(0);
		FacebookFriendsPhotosActivity photos = started(albums, FacebookFriendsPhotosActivity.class);
		Await.until("photos", () -> photos.albums.size() == 1);
		((FriendPhotoPickCallback) bridge(photos.photosWebView)).myAction(0);
		back(photos, albums);
		back(albums, dialog);

		// After the pick the dialog starts the editor. The picked photo is saved at AppSettings'
		// image path, and its bytes must match the upload.
		Intent editor = shadowOf(dialog).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), editor.getComponent().getClassName());
		assertArrayEquals(bytes(photo), bytes(new File(AppSettings.getInstance().getImagePath())));
	}

	@Test
	public void unknownTokenIsDroppedAndSignInShowsAgain() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FacebookControllerActivity.class);
		intent.putExtra("fbAppId", "000000000000000");
		intent.putExtra("fbToken", "no-such-token");
		intent.putExtra("method", "getUserInfo");
		FacebookControllerActivity controller = Robolectric.buildActivity(FacebookControllerActivity.class, intent).setup().get();
		// With an unknown token, the controller must set invalidToken, drop its session token and
		// show a dialog with the sign-in WebView again. The wait ends when find locates that
		// WebView.
		Await.until("sign-in again", () -> latestDialog() != null && find(latestDialog().getWindow().getDecorView()) != null);
		assertTrue(controller.invalidToken);
		assertTrue(controller.accessSession.getAccessToken() == null);
	}

	@Test
	public void findFriendsListsTheUsersWhoAreFacebookFriends() throws Exception {
		String me = email("kim"), friend = email("lee");
		// Lee's app account is registered and linked to Lee's Facebook user before Kim's app
		// account is registered. The list must later show Lee's login as the only Facebook friend
		// found.
		befriend(me, friend, "Lee");
		String friendLogin = AccountServerTest.unique("lee");
		AccountServerTest.register(friendLogin, "secret1");
		link(friend, "Lee");
		AccountServerTest.register(AccountServerTest.unique("kim"), "secret1");

		FindFriendsActivity find = Robolectric.buildActivity(FindFriendsActivity.class,
				new Intent().putExtra("fbAppId", "000000000000000")).setup().get();
		find.findViewById(R.id.si_profile_find_from_fb).performClick();
		FacebookControllerActivity account = started(find, FacebookControllerActivity.class);
		signIn(me, "Kim");
		// Kim's sign-in result goes back to the find-friends screen, which fills its list with
		// exactly one user.
		back(account, find);
		ListView list = (ListView) find.findViewById(R.id.si_find_friends_list);
		Await.until("friends", () -> list.getAdapter().getCount() == 1);
		assertEquals(friendLogin, ((User) list.getAdapter().getItem(0)).getUname());
	}

	@Test
	public void settingsTakeNameEmailAndPictureFromFacebook() throws Exception {
		AccountServerTest.register(AccountServerTest.unique("imp"), "secret1");
		String mail = email("nia");
		// link returns Lee-style Facebook id for this user, which the avatar check at the end uses
		// to build the expected large picture URL.
		String facebookId = link(mail, "Nia Fox");
		ProfileSettingsActivity settings = Robolectric.buildActivity(ProfileSettingsActivity.class).setup().get();

		// Each import button starts a screen whose result is delivered straight back. The name
		// must show in the field and the e-mail must land in the session user's JSON. The avatar
		// must become the Graph picture URL for the linked id.
		settings.findViewById(R.id.si_profile_name_import_btn).performClick();
		back(started(settings, FacebookControllerActivity.class), settings);
		TextView name = (TextView) settings.findViewById(R.id.upload_username);
		Await.until("name", () -> "Nia Fox".equals(name.getText().toString()));

		settings.findViewById(R.id.si_profile_email_import_btn).performClick();
		back(started(settings, FacebookControllerActivity.class), settings);
		Await.until("e-mail", () -> mail.equals(Session.getInstance().getCurrentUser().getJson().optString("email")));

		settings.findViewById(R.id.si_profile_avatar_import).performClick();
		back(started(settings, GetFacebookProfilePicture.class), settings);
		assertEquals("https://graph.facebook.com/" + facebookId + "/picture?type=large", Session.getInstance().getCurrentUser().getAvatar());
	}

	/** Started as the controller starts it for "wallPost", but offline: the network error shows. */
	@Test
	public void wallPostOfflineShowsTheNetworkError() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.application.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the wall post screen shows an alert with
		// util_network_error_message once the looper has idled.
		shadowOf(cm).setActiveNetworkInfo(null);
		Intent intent = new Intent(RuntimeEnvironment.application, FacebookWallPostActivity.class);
		intent.putExtra("fbAppId", "1234");
		intent.putExtra("method", "wallPost");
		intent.putExtra("fbToken", "TOKEN");
		intent.putExtra("userId", "7");
		intent.putExtra("userName", "Bob");
		Robolectric.buildActivity(FacebookWallPostActivity.class, intent).setup();
		org.robolectric.shadows.ShadowLooper.idleMainLooper();

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(RuntimeEnvironment.application.getString(R.string.util_network_error_message),
				shadowOf(dialog).getMessage().toString());
	}
}
