/*
 * Tests the start screen and the screens it leads to, all reached through launcherIntent and
 * start. launcherIntent resolves the package's single MAIN/LAUNCHER activity. start builds that
 * activity from the intent's class name and drains the main looper so posted work runs. Clicks are
 * checked through the shadow's queue of started intents, and results are fed back with
 * receiveResult to check the screen that follows. Work that completes in the background is polled
 * for: through Await.until, through the preference stamp in awaitOwnFetch, or through a sleep loop
 * on the gallery adapter. The stub server is started once for the whole class.
 */
package com.taldetor.android.photo.picsinphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.taldetor.android.api.activity.Await;
import com.taldetor.android.photo.R;
import com.taldetor.android.ui.share.ShareScreen;
import com.taldetor.picsin.camera.view.Panel;
import com.torvifen.goo.GooActivity;
import com.torvifen.goo.GooScreens;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import garteto.StubServer;
import garteto.account.AccountServerTest;
import garteto.account.LoginController;
import garteto.api.ItemApi;
import garteto.util.JsonFileStore;

import org.json.JSONObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app the way the launcher does (the manifest's MAIN/LAUNCHER activity), draws its
 * screen to target/start.png, prints the texts it shows, and checks the start screen's jobs. The
 * screens are reached by class name only, so this class compiles whatever else of the tree does.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart
{
	/**
	 * Every start-screen button that must be visible. The start test checks each id, so a button
	 * added here is checked too.
	 */
	static final int[] START_BUTTONS = { R.id.start_button_photo, R.id.start_button_goo, R.id.start_button_camera,
			R.id.start_button_draw, R.id.start_button_kaleidoscope, R.id.start_button_collage,
			R.id.start_button_pics_in_gallery, R.id.start_button_profile, R.id.start_button_shop };

	/**
	 * The image picker's class name, used both as the target the Photo button must start and as
	 * the screen built directly in the picker tests.
	 */
	static final String PICKER = "com.taldetor.android.photo.picsinphoto.FirstActivity";

	/**
	 * Runs once before all tests, because registrations, uploads and the counted calls read below
	 * go through the stub server.
	 */
	@BeforeClass
	public static void startServer() throws Exception
	{
		StubServer.start();
	}

	/**
	 * Queries activities answering ACTION_MAIN with CATEGORY_LAUNCHER in this package and fails
	 * unless exactly one matches. The returned intent keeps its action, category and package and
	 * gets that activity as its component.
	 */
	static Intent launcherIntent()
	{
		String pkg = RuntimeEnvironment.getApplication().getPackageName();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
		assertEquals("one launcher activity", 1, found.size());
		return main.setClassName(pkg, found.get(0).activityInfo.name);
	}

	/**
	 * Loads the component's class by reflection, so no screen class is needed at compile time.
	 * setup drives the activity through create, start and resume and makes it visible. Idling the
	 * main looper afterwards runs whatever it posted.
	 */
	@SuppressWarnings("unchecked")
	static Activity start(Intent intent) throws Exception
	{
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/**
	 * Collects the non-empty text of each shown TextView under v, depth first. A view that is not
	 * shown prunes its whole subtree, and buttons count as well because Button extends TextView.
	 */
	static void texts(View v, List<String> out)
	{
		if (!v.isShown()) return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
	}

	/**
	 * Pops the next plain startActivity intent and returns its class name. The queue is consumed,
	 * so a second call sees the start after it.
	 */
	static String started(Activity activity)
	{
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertNotNull("a screen was started", next);
		return next.getComponent().getClassName();
	}

	/**
	 * The same for starts made for a result, returning the request code along with the intent.
	 */
	static ShadowActivity.IntentForResult startedForResult(Activity activity)
	{
		ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
		assertNotNull("a screen was started for a result", next);
		return next;
	}

	/** The start command: launcher activity up, screen drawn to target/start.png, its texts printed. */
	@Test
	public void startsAndShowsTheStartScreen() throws Exception
	{
		Activity activity = start(launcherIntent());
		assertEquals("com.taldetor.android.photo.picsinphoto.StartActivity", activity.getClass().getName());

		View decor = activity.getWindow().getDecorView();
		// Measuring and laying out at a fixed 480x800 with EXACTLY specs makes the picture
		// independent of the emulated display. Without layout, draw would paint a tree of zero
		// size.
		int w = 480, h = 800;
		decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, w, h);
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and its folder must already exist or the
		// stream fails. The picture is overwritten on each run.
		File png = new File("target/start.png");
		FileOutputStream out = new FileOutputStream(png);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();

		List<String> shown = new ArrayList<String>();
		texts(decor, shown);
		System.out.println("START SCREEN (" + png.getAbsolutePath() + "): " + shown);
		// isShown also needs every ancestor visible. The resource entry name in the message says
		// which button failed.
		for (int id : START_BUTTONS) {
			assertTrue("start button shown: " + activity.getResources().getResourceEntryName(id),
					activity.findViewById(id).isShown());
		}
	}

	@Test
	public void photoPicksAnImageThenOpensTheEditorWithIt() throws Exception
	{
		Activity activity = start(launcherIntent());
		activity.findViewById(R.id.start_button_photo).performClick();
		ShadowActivity.IntentForResult pick = startedForResult(activity);
		assertEquals(PICKER, pick.intent.getComponent().getClassName());

		// The fake picker result carries a path and type 2. The start screen must pass that path
		// on to the photo editor with comingFrom 0.
		Intent picked = new Intent().putExtra("path", "/sdcard/a.jpg").putExtra("type", 2);
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, picked);
		Intent editor = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.taldetor.android.photo.MainActivity", editor.getComponent().getClassName());
		assertEquals("/sdcard/a.jpg", editor.getStringExtra("path"));
		assertEquals(0, editor.getIntExtra("comingFrom", -1));
	}

	@Test
	public void gooPicksAnImageThenWarpsIt() throws Exception
	{
		Activity activity = start(launcherIntent());
		activity.findViewById(R.id.start_button_goo).performClick();
		ShadowActivity.IntentForResult pick = startedForResult(activity);
		// Goo asks with request code 2. GooScreens.photo supplies the image file, and the warp
		// screen must get its path unchanged.
		assertEquals(2, pick.requestCode);
		String photo = GooScreens.photo();
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("path", photo));
		Intent goo = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.torvifen.goo.GooActivity", goo.getComponent().getClassName());
		assertEquals(photo, goo.getStringExtra("path"));

		// The warp screen is drawn to a bitmap before pausing. The samples at 0.3, 0.5 and 0.7,
		// 0.5 must be red and not red, so the photo arrives with its halves on the right sides.
		ActivityController<GooActivity> screen = GooScreens.open(goo);
		Bitmap shown = GooScreens.screen(screen.get());
		screen.pause();
		assertTrue("the photo's red half on the left", GooScreens.red(shown, 0.3, 0.5));
		assertTrue("its blue half on the right", !GooScreens.red(shown, 0.7, 0.5));
	}

	@Test
	public void drawOnPhotoWithABlankPickOpensAWhiteDrawing() throws Exception
	{
		Activity activity = start(launcherIntent());
		// The picker is started by hand with request code 3. A result of type 4 with no path must
		// open the drawing screen with drawingType 1.
		activity.startActivityForResult(new Intent().setClassName(activity, PICKER), 3);
		ShadowActivity.IntentForResult pick = startedForResult(activity);
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("type", 4));
		Intent drawing = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.taldetor.android.photo.draw.DrawingActivity", drawing.getComponent().getClassName());
		assertEquals(1, drawing.getIntExtra("drawingType", -1));
	}

	@Test
	public void cameraAndKaleidoscopeOpenTheirScreens() throws Exception
	{
		Activity activity = start(launcherIntent());
		activity.findViewById(R.id.start_button_camera).performClick();
		Intent camera = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.taldetor.picsin.camera.CameraMainActivity", camera.getComponent().getClassName());
		// Camera uses a plain start whose "from.where.opened" extra marks the launcher.
		// Kaleidoscope's start is popped next from the same queue.
		assertEquals("from.launcher", camera.getStringExtra("from.where.opened"));
		activity.findViewById(R.id.start_button_kaleidoscope).performClick();
		assertEquals("com.taldetor.android.photo.draw.KaleidoscopeActivity", started(activity));
	}

	/** With the promoted apps installed there is no promo: Back shows the share screen, whose e-mail send is counted. */
	@Test
	public void backAsksBeforeLeavingAndAnOkFinishes() throws Exception
	{
		// Installing both promoted packages into the shadow package manager leaves no app to
		// promote, so Back takes the share path.
		for (String pkg : new String[] { "com.example.sketchpad", "com.example.blockpuzzle" }) {
			PackageInfo app = new PackageInfo();
			app.packageName = pkg;
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
		}
		Activity activity = start(launcherIntent());
		// Back is delivered through onKeyDown directly. Rather than finishing, the start screen
		// starts the share screen for request code 8.
		activity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK));
		ShadowActivity.IntentForResult exit = startedForResult(activity);
		assertEquals(8, exit.requestCode);
		assertEquals("com.taldetor.android.promo.PromoSendActivity", exit.intent.getComponent().getClassName());
		// The share screen is built from that intent, and the view with this raw resource id is
		// clicked. Await.until then polls the stub's call log until both the channel and the
		// campaign fields appear.
		start(exit.intent).findViewById(2131428148).performClick();
		Await.until("the e-mail share counted", () -> {
			String calls = promoCalls();
			return calls.contains("\"channel\":\"sendEmail\"") && calls.contains("\"campaign\":\"app_share_email\"");
		});
		// The start screen finishes only after the share screen's OK result is delivered.
		shadowOf(activity).receiveResult(exit.intent, Activity.RESULT_OK, new Intent());
		assertTrue(activity.isFinishing());
	}

	/**
	 * Reads the stub server's call log as one string. Any failure is rethrown as an
	 * AssertionError, so callers and lambdas need no throws clause.
	 */
	static String promoCalls()
	{
		try {
			return ShareScreen.read("http://stats-hub.example/stub/calls");
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void backClosesTheOpenActivitiesPanelFirst() throws Exception
	{
		Activity activity = start(launcherIntent());
		Panel panel = (Panel) activity.findViewById(R.id.activitiesPanel);
		// The handle opens the panel. Back must close it and be consumed, so after an idle for any
		// posted work, no screen is started and the activity keeps running.
		activity.findViewById(R.id.activitiesBtns).performClick();
		assertTrue("the handle opens the panel", panel.isShowing());
		activity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue("back closed the panel", !panel.isShowing());
		assertTrue("and opened nothing", shadowOf(activity).getNextStartedActivityForResult() == null);
		assertTrue(!activity.isFinishing());
	}

	@Test
	public void settingsMenuOpensThePreferences() throws Exception
	{
		Activity activity = start(launcherIntent());
		// clickMenuItem returns true only if item 11 exists and was handled. Settings then starts
		// the preferences screen for request code 14.
		assertTrue(shadowOf(activity).clickMenuItem(11));
		ShadowActivity.IntentForResult settings = startedForResult(activity);
		assertEquals(14, settings.requestCode);
		assertEquals("com.taldetor.android.preference.PreferencesActivity", settings.intent.getComponent().getClassName());
	}

	/** The promo list fetched at start: Back shows another app, Install counts the click and opens the store, more apps lists them. */
	@Test
	public void backShowsTheExitPromoWhenPromoAppsAreCached() throws Exception
	{
		Activity activity = start(launcherIntent());
		// With no promoted app installed, Back shows the promo only once the list fetched at start
		// is cached under promo_apps_response. The wait polls that file.
		Await.until("the promo list fetched", () -> new JsonFileStore().readJsonArrayFile(activity, "promo_apps_response", null) != null);
		activity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK));
		ShadowActivity.IntentForResult promo = startedForResult(activity);
		// Request code 7 is the promo path, as opposed to 8 for the share path.
		assertEquals(7, promo.requestCode);
		assertEquals("com.taldetor.android.promo.PromoActivity", promo.intent.getComponent().getClassName());
		Activity screen = start(promo.intent);
		// Raw resource ids address the promo screen's name, icon, install and more-apps views. The
		// screen picks either of the two stubbed apps, so both names are accepted.
		String name = ((TextView) screen.findViewById(2131428138)).getText().toString();
		assertTrue(name, name.equals("Sketch Pad") || name.equals("Block Puzzle"));
		assertNotNull("its icon", screen.findViewById(2131428137).getBackground());

		screen.findViewById(2131428142).performClick();
		// Install asks for confirmation first. Its positive button counts the click and opens the
		// install link. The app key in the count comes from the shown name: for example, "Sketch
		// Pad" gives "sketchpad".
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		String app = name.equals("Sketch Pad") ? "sketchpad" : "blockpuzzle";
		Await.until("the install click counted", () -> promoCalls().contains("\"app_package\":\"" + app + "\""));
		assertTrue(shadowOf(screen).getNextStartedActivity().getDataString().startsWith("http://stats-hub.example/android/install/"));

		screen.findViewById(2131428143).performClick();
		ListView more = (ListView) start(shadowOf(screen).getNextStartedActivity()).findViewById(R.id.other_games_list);
		// The more-apps list leaves out the app on screen, so two entries remain.
		assertEquals("the other two apps, not this one", 2, more.getCount());
		// As with the share screen, only the OK result lets the start screen finish.
		shadowOf(activity).receiveResult(promo.intent, Activity.RESULT_OK, new Intent());
		assertTrue(activity.isFinishing());
	}

	/**
	 * Builds one stored activity as JSON text, with item_id set to 100 plus id and the user block
	 * repeating userId. For example, activity(2, "comment", 7) gives id 2, item 102 and uname
	 * "user7".
	 */
	static String activity(int id, String action, int userId)
	{
		return "{\"id\":" + id + ",\"action\":\"" + action + "\",\"user_id\":" + userId + ",\"item_id\":" + (100 + id)
				+ ",\"user\":{\"id\":" + userId + ",\"uname\":\"user" + userId + "\",\"name\":\"User " + userId + "\"}}";
	}

	/** Waits until the start screen's own fetch has ended (it stamps the Facebook call last) and shows what it loaded. */
	static void awaitOwnFetch(Activity activity) throws Exception
	{
		// The preferences name joins a fixed prefix with the app's short name. The loop polls up
		// to 200 times at 50 ms, about ten seconds, and returns even if the stamp never appears,
		// leaving the caller's assertions to fail.
		android.content.SharedPreferences prefs = activity.getSharedPreferences("sinPref_" + activity.getString(R.string.app_name_short), 0);
		for (int i = 0; i < 200 && prefs.getLong("last_fb_activities_call", 0) == 0; i++) {
			Thread.sleep(50);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Stored likes, comments and follows fill the panel; the user's own ones and switched-off kinds stay out. */
	@Test
	public void activitiesPanelListsStoredNotificationsByTheSettings() throws Exception
	{
		// The registered user is the session's current user, whose own publish must be left out.
		// The ids self + 1000 and self + 1001 belong to other users.
		AccountServerTest.register(AccountServerTest.unique("st"), "secret1");
		int self = garteto.account.Session.getInstance().getCurrentUser().getId();
		Activity activity = start(launcherIntent());
		// The screen's own fetch is awaited first, so that the files written next are the ones
		// loaded.
		awaitOwnFetch(activity);
		garteto.util.JsonFileStore store = new garteto.util.JsonFileStore();
		// Three stored activities, one of them the user's own publish, plus one follow in the
		// second file: loading should count the like, comment and follow as 3.
		store.writeJsonArrayFile(activity, "si_activities", new org.json.JSONArray(
				"[" + activity(1, "like", self + 1000) + "," + activity(2, "comment", self + 1000) + "," + activity(3, "publish", self) + "]"));
		store.writeJsonArrayFile(activity, "si_fb_activities", new org.json.JSONArray("[" + activity(4, "follow", self + 1001) + "]"));
		// loadNotifications is private, so it is reached by reflection. Each invoke reruns the
		// load on the same screen and is followed by an idle for its view update.
		java.lang.reflect.Method load = activity.getClass().getDeclaredMethod("loadNotifications");
		load.setAccessible(true);
		TextView count = (TextView) activity.findViewById(R.id.countTxt);

		load.invoke(activity);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("like, comment and follow", "3", count.getText().toString());

		// commit writes synchronously, so the next load already sees follows switched off and the
		// count drops from 3 to 2.
		activity.getSharedPreferences("sinPref_" + activity.getString(R.string.app_name_short), 0).edit()
				.putBoolean("enable_follow_notifications", false).commit();
		load.invoke(activity);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("follows switched off in the settings", "2", count.getText().toString());
	}

	/** First launch: the screen's own fetch brings others' like and comment on the user's picture into a shown panel. */
	@Test
	public void firstLaunchShowsTheFetchedNotifications() throws Exception
	{
		String login = AccountServerTest.unique("own");
		// The owner uploads a picture. A second registration then makes the fan the current user,
		// who likes and comments on it. Logging back in as the owner means the start screen
		// fetches two notifications for the owner.
		AccountServerTest.register(login, "secret1");
		JSONObject owner = garteto.account.Session.getInstance().getCurrentUser().toJson();
		File picture = File.createTempFile("picture", ".png");
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(picture));
		int item = Integer.parseInt((String) ItemApi.uploadItem(owner, 1, "", "Pier", "sea", true, null, picture.getPath(), 0,
				new JSONObject()).get("itemId"));
		AccountServerTest.register(AccountServerTest.unique("fan"), "secret1");
		JSONObject fan = garteto.account.Session.getInstance().getCurrentUser().toJson();
		assertTrue(ItemApi.rateItem(item, owner.getInt("id"), fan, 1));
		assertTrue(ItemApi.commentItem(item, owner.getInt("id"), fan, "nice"));
		AccountServerTest.Outcome loggedIn = new AccountServerTest.Outcome();
		new LoginController(loggedIn).login(login, "secret1");
		// The test blocks on the Outcome given to the controller, so the screen starts only after
		// the login has reported.
		loggedIn.await();

		Activity activity = start(launcherIntent());
		awaitOwnFetch(activity);
		assertEquals("2", ((TextView) activity.findViewById(R.id.countTxt)).getText().toString());
		assertTrue("the panel shows", activity.findViewById(R.id.activitiesBtns).isShown());
	}

	@Test
	public void photoShortcutForwardsToTheStartScreenWhichOpensThePicker() throws Exception
	{
		// The shortcut forwards to the start screen with openPhoto set and finishes. Starting that
		// forward must open the picker at once, with request code 1.
		Activity shortcut = Robolectric.buildActivity(StartPhotoActivity.class).setup().get();
		Intent forward = shadowOf(shortcut).getNextStartedActivity();
		assertEquals("com.taldetor.android.photo.picsinphoto.StartActivity", forward.getComponent().getClassName());
		assertTrue(forward.getBooleanExtra("openPhoto", false));
		assertTrue(shortcut.isFinishing());

		Activity activity = start(forward);
		assertEquals(1, startedForResult(activity).requestCode);
	}

	@Test
	public void pickerListsRecentImagesAndReturnsTheTappedOne() throws Exception
	{
		// A single JPEG in Picsin/photo under external storage is the only image the picker should
		// list.
		File folder = new File(android.os.Environment.getExternalStorageDirectory(), "Picsin/photo");
		folder.mkdirs();
		File recent = new File(folder, "recent.jpg");
		Bitmap image = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		FileOutputStream out = new FileOutputStream(recent);
		image.compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();

		Activity picker = start(new Intent().setClassName(RuntimeEnvironment.getApplication(), PICKER));
		android.widget.Gallery gallery = (android.widget.Gallery) picker.findViewById(R.id.gallery_view);
		// The adapter is set later than setup, so the loop idles up to 100 times at 50 ms until it
		// appears.
		for (int i = 0; i < 100 && gallery.getAdapter() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(1, gallery.getAdapter().getCount());
		// Tapping position 0 returns OK with that file's absolute path and type 2, the same type
		// the Photo test feeds the start screen.
		gallery.performItemClick(null, 0, 0);
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		assertEquals(recent.getAbsolutePath(), shadowOf(picker).getResultIntent().getStringExtra("path"));
		assertEquals(2, shadowOf(picker).getResultIntent().getIntExtra("type", -1));
	}

	@Test
	public void blankCanvasIsReturnedAsAWhiteImageOfType4() throws Exception
	{
		Activity picker = start(new Intent().setClassName(RuntimeEnvironment.getApplication(), PICKER));
		// Blank canvas finishes the picker at once with type 4. The non-empty file at the returned
		// path shows an image was written.
		picker.findViewById(R.id.first_button_blank).performClick();
		assertTrue(picker.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		Intent result = shadowOf(picker).getResultIntent();
		assertEquals(4, result.getIntExtra("type", -1));
		assertTrue(new File(result.getStringExtra("path")).length() > 0);
	}
}
