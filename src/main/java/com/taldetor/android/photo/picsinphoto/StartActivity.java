/*
 * Serves as the app's start screen. Feature buttons, home-screen shortcuts, widgets and share
 * intents each open an editor or social screen, and multi-step flows chain through request codes
 * that onActivityResult routes to the next screen. It also runs a notifications panel built from
 * two local JSON files. Network fetches into that panel are throttled by timestamps kept in a
 * shared-preferences file whose name is built from the app's short name. When the screen is
 * destroyed it deletes scratch folders and trims the image cache to its newest files.
 */
package com.taldetor.android.photo.picsinphoto;

import com.taldetor.android.photo.R;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvifen.goo.GooActivity;
import com.taldetor.android.AppLog;
import com.taldetor.android.AppServices;
import com.taldetor.android.AppSettings;
import com.taldetor.android.activity.BaseActivity;
import com.taldetor.android.api.activity.UserPublicProfileActivity;
import com.taldetor.android.facebook.activity.FacebookFriendsRequest;
import com.taldetor.android.gallery.activity.GalleryItemActivity;
import com.taldetor.android.gallery.activity.PublicGalleryActivity;
import com.taldetor.android.photo.AppState;
import com.taldetor.android.photo.MainActivity;
import com.taldetor.android.photo.collage.SelectCollageBgActivity;
import com.taldetor.android.photo.crop.CropImage;
import com.taldetor.android.photo.crop.CropImageVer3;
import com.taldetor.android.photo.draw.DrawingActivity;
import com.taldetor.android.photo.draw.KaleidoscopeActivity;
import com.taldetor.android.photo.draw.KaleidoscopeConfig;
import com.taldetor.android.photo.shop.ShopActivity;
import com.taldetor.android.photo.template.SelectCollageFrameActivity;
import com.taldetor.android.photo.template.TemplateActivity;
import com.taldetor.android.preference.PreferencesActivity;
import com.taldetor.android.preference.PreferencesStore;
import com.taldetor.android.preference.SharePreferencesActivity;
import com.taldetor.android.promo.FacebookLikeHelper;
import com.taldetor.android.promo.PromoManager;
import com.taldetor.picsin.camera.CameraMainActivity;
import com.taldetor.picsin.camera.view.Panel;

import java.io.File;
import java.util.ArrayList;

import garteto.account.Session;
import garteto.account.UserDetailLoader;
import garteto.ads.AdConfig;
import garteto.imageloader.NotificationsAdapter;
import garteto.social2.SocialIntents;
import garteto.model.Activity2;
import garteto.menu.MenuPopup;
import garteto.rewards.RewardGate;
import garteto.model2.User;
import garteto.util.Analytics;
import garteto.util.BitmapUtils;
import garteto.util.DialogHelper;
import garteto.util.FileCache;
import garteto.util.JsonFileStore;
import garteto.util.NetworkUtils;
import garteto.util.Reflection;
import garteto.util.ResManager;
import garteto.util.RewardedAds;
import garteto.util.ToastUtils;
import garteto.util.UpdateDialogs;

import org.json.JSONArray;

/**
 * Request codes used with startActivityForResult: 1, 2 and 3 are the photo, goo and draw pickers
 * opened through FirstActivity, 4 is the collage background, 6 is cropping, 10 and 11 are collage
 * frame and template, 7 and 8 are exit paths, 14 is settings and 15 is a profile. The codes 5, 9
 * and 13 are sent but their results get no special handling.
 */
public class StartActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Prefix passed to AppLog so this screen's log lines can be told apart.
     */
    static String logTag = StartActivity.class.getSimpleName() + " - ";

    /**
     * Public and static, so it outlives this instance; it is set to true only in
     * openMainAndFinish, and nothing in this class sets it back to false.
     */
    public static boolean returnToMain = false;
    private ProgressDialog progressDialog = null;

    /**
     * Used to count visits in onPostCreate and to store the original image path in rememberPath.
     */
    PreferencesStore preferences = null;
    FacebookLikeHelper promoHelper = null;
    /**
     * Created when the activity is constructed, so it posts to the thread that built the activity;
     * used only for the delayed update after opening a gallery item.
     */
    private Handler handler = new Handler();

    /**
     * Stays set across results: a cancelled crop (request 6) reopens drawing with this stored
     * path.
     */
    private Uri sharedUri = null;
    private String selectedPath = null;
    /**
     * Set from the results of requests 1 and 3. openMainWithPath forwards it, so request 11
     * forwards whatever value was set last, or 0 if none was set.
     */
    private int selectedType = 0;

    /**
     * Activity types are compared case-insensitively; follow entries live in their own file, apart
     * from the other types.
     */
    private final String likeType = "like";
    private final String commentType = "comment";
    private final String publishType = "publish";
    private final String followType = "follow";
    private final String systemMessageType = "sys_msg";

    ListView listView = null;
    TextView countText = null;
    Panel panel = null;

    /**
     * Null until the first showNotifications call or a logout result; while it is null, onResume
     * counts entries from the files instead.
     */
    NotificationsAdapter adapter = null;
    /**
     * Cleared before a throttled refresh and set to the status text after returning from settings.
     */
    String statusText = "";

    /**
     * Reads and writes the two notification files, "si_activities" and "si_fb_activities".
     */
    final JsonFileStore jsonStore = new JsonFileStore();


	/*--------------------------------------------------------------------------------------------*/
    /*
	/* LIFE CYCLE						                                                          */
	/*	                                                                                          */
	/*--------------------------------------------------------------------------------------------*/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Sets up a full-screen, title-less window, scales image work down on small heaps, wires
        // every button to onClick and caches the notification views.
        super.onCreate(savedInstanceState);

        // Android needs window features requested before setContentView, so both calls must come
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        setContentView(R.layout.start_layout_main);

        Analytics.getInstance(this).screen("start:onCreate");

        // Heap limit in whole megabytes. For example, a 16 MB limit is below 24, so scale becomes
        // 1.3 and sampleSize becomes 2; these values later shrink the crop size in openCropImage.
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024 / 1024);

        if (maxMemory < 24) {
            AppState.scale = 1.3f;
            AppState.sampleSize = 2;
        }

        AppLog.info("MAX MEMORY**********" + maxMemory);

        // These must exist before onPostCreate, which calls preferences.incrementVisitsCount;
        // Android runs onPostCreate after onCreate returns.
        preferences = new PreferencesStore(this);
        promoHelper = new FacebookLikeHelper(this);

        // All nine buttons share this activity as their listener; onClick tells them apart by view
        // id.
        findViewById(R.id.start_button_photo).setOnClickListener(this);
        findViewById(R.id.start_button_goo).setOnClickListener(this);
        findViewById(R.id.start_button_camera).setOnClickListener(this);
        findViewById(R.id.start_button_draw).setOnClickListener(this);
        findViewById(R.id.start_button_kaleidoscope).setOnClickListener(this);
        findViewById(R.id.start_button_collage).setOnClickListener(this);
        findViewById(R.id.start_button_pics_in_gallery).setOnClickListener(this);
        findViewById(R.id.start_button_profile).setOnClickListener(this);
        findViewById(R.id.start_button_shop).setOnClickListener(this);

        // Cached for the notification methods. panel is null-checked in onResume and onKeyDown but
        // not in the other methods.
        listView = (ListView) findViewById(R.id.listActivites);
        panel = (Panel) findViewById(R.id.activitiesPanel);
        countText = (TextView) findViewById(R.id.countTxt);

        // Started last, once the views and helpers are in place.
        new DownloadsFolderMigrator(this).start();
    }

    /**
     * Runs after a settings screen returns (request 14). It fetches right away and restamps the
     * time, so the 20-minute window in refreshActivities starts over from now.
     */
    private void markActivitiesFetched() {
        statusText = getString(R.string.status_activity_text);
        fetchActivities();
        long current = System.currentTimeMillis();
        // Same file and key that refreshActivities reads, which is how this call resets that
        // throttle.
        getSharedPreferences("sinPref_" + getString(ResManager.getStringId(this, "app_name_short")),
                Context.MODE_PRIVATE).edit()
                .putLong("last_activities_call", current)
                .commit();
    }

    /**
     * Reads the session's current user on each call, so the answer follows logins and logouts made
     * on other screens.
     */
    private boolean isLoggedIn() {
        return Session.getInstance().getCurrentUser().isLoggedIn();
    }

    /**
     * The panel buttons are hidden when offline or logged out. Otherwise a network fetch happens
     * at most once every 20 minutes, and between fetches the cached files are shown.
     */
    private void refreshActivities() {
        if (!NetworkUtils.isOnline(a_)) {
            findViewById(R.id.activitiesBtns).setVisibility(View.GONE);
        } else {
            if (!isLoggedIn())
                findViewById(R.id.activitiesBtns).setVisibility(View.GONE);
            else {
                statusText = "";
                long current = System.currentTimeMillis();
                SharedPreferences preferences = getSharedPreferences("sinPref_"
                        + getString(ResManager.getStringId(this, "app_name_short")), Context.MODE_PRIVATE);
                long lastActivityCall = preferences.getLong("last_activities_call", 0);
                // On the very first call it fetches and stamps the time. lastActivityCall is still
                // 0 here, so the next check fails and its else branch also loads the cached
                // notifications.
                if (lastActivityCall == 0) {
                    fetchActivities();
                    preferences.edit().putLong("last_activities_call", current).commit();
                }
                // 1000*60*20 is 1,200,000 ms, and the division is integer. For example, 25 minutes
                // (1,500,000 ms) gives 1, so it fetches; 19 minutes gives 0, so it loads the
                // cache.
                if (lastActivityCall > 0 && (current - lastActivityCall) / (1000 * 60 * 20) >= 1) {
                    fetchActivities();
                    preferences.edit().putLong("last_activities_call", current).commit();
                } else
                    loadNotifications();
            }
        }
    }

    /**
     * Works like refreshActivities but with a 10-hour window and its own timestamp key. It checks
     * isConnected rather than isOnline, and when that check fails it does nothing at all.
     */
    final void refreshFacebookActivities() {
        if (NetworkUtils.isConnected(a_)) {
            SharedPreferences preferences = getSharedPreferences("sinPref_"
                    + getString(ResManager.getStringId(this, "app_name_short")), Context.MODE_PRIVATE);
            long current = System.currentTimeMillis();
            long lastActivityCall = preferences.getLong("last_fb_activities_call", 0);
            if (lastActivityCall == 0) {
                requestFacebookActivities();
                preferences.edit().putLong("last_fb_activities_call", current).commit();
            } else {
                // 1000*60*60*10 is 36,000,000 ms and still fits in an int. For example, 11 hours
                // (39,600,000 ms) divides to 1, so it requests; 9 hours divides to 0, so it loads
                // the cache.
                if (lastActivityCall > 0 && (current - lastActivityCall) / (1000 * 60 * 60 * 10) >= 1) {
                    requestFacebookActivities();
                    preferences.edit().putLong("last_fb_activities_call", current).commit();
                } else
                    loadNotifications();
            }
        }
    }

    /**
     * Called from every onResume. It handles a shared image, then each shortcut or widget flag in
     * turn; the flags are checked one by one, so several set together would each launch their
     * screen.
     */
    private void handleIntentExtras() {
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            sharedUri = (Uri) extras.get(Intent.EXTRA_STREAM);

            if (sharedUri != null) {
                if (sharedUri.toString().contains("file://")) {
                    selectedPath = sharedUri.toString().substring("file://".length());
                } else {
                    selectedPath = ToastUtils.getRealPath(sharedUri, this);
                }

                Analytics.getInstance(this).event("canvas_from_share");

                AppLog.info(AppLog.TAG, "onActivityResult() URI from share:" + selectedPath);

                // Rejects both a null result and the literal text "null". On success this activity
                // finishes, so a share does not leave the start screen behind.
                if (selectedPath != null && !selectedPath.equals("null")) {
                    openMainAndFinish(selectedPath);
                }
            }

            // open photo from shortcut
            if (extras.getBoolean("openPhoto", false)) {
                if (extras.getBoolean("widget", false)) {
                    Analytics.getInstance(this).event("launch_photo_from_widget");
                } else {
                    Analytics.getInstance(this).event("launch_photo_from_shortcut");
                }

                // Opens the picker with request 1, whose result goes on to MainActivity.
                openFirstActivity(1);
                // Clearing the flag on the activity's own intent makes the next onResume skip this
                // branch instead of opening the screen again.
                getIntent().putExtra("openPhoto", false);
            }

            // open camera from shortcut
            if (extras.getBoolean("openCamera", false)) {
                if (extras.getBoolean("widget", false)) {
                    Analytics.getInstance(this).event("launch_camera_from_widget");
                } else {
                    Analytics.getInstance(this).event("launch_camera_from_shortcut");
                }

                openCamera();
                getIntent().putExtra("openCamera", false);
            }

            // open draw from shortcut
            if (extras.getBoolean("openDraw", false)) {
                if (extras.getBoolean("widget", false)) {
                    Analytics.getInstance(this).event("launch_draw_from_widget");
                } else {
                    Analytics.getInstance(this).event("launch_draw_from_shortcut");
                }

                // Request 3 starts the draw chain: the picker, then either a blank drawing or a
                // crop, then drawing.
                openFirstActivity(3);
                getIntent().putExtra("openDraw", false);
            }

            // open goo from shortcut
            if (extras.getBoolean("openGoo", false)) {
                if (extras.getBoolean("widget", false)) {
                    Analytics.getInstance(this).event("launch_goo_from_widget");
                } else {
                    Analytics.getInstance(this).event("launch_goo_from_shortcut");
                }

                // Request 2 sends the picked path to the goo screen.
                openFirstActivity(2);
                getIntent().putExtra("openGoo", false);
            }

            if (extras.getBoolean("openKaleidoscope", false)) {
                // Logs the widget event whether or not the "widget" flag is set.
                Analytics.getInstance(this).event("launch_keleidoscope_from_widget");
                openKaleidoscope();
                getIntent().putExtra("openKaleidoscope", false);
            }

            // open pics in gallery item from widget
            if (extras.getBoolean("openGallery", false)) {
                if (extras.getBoolean("widget", false)) {
                    Analytics.getInstance(this).event("launch_gallery_from_widget");
                } else {
                    Analytics.getInstance(this).event("launch_gallery_from_notice");
                }

                // itemId defaults to 0 when absent; both extras are reset below so a later resume
                // does not reopen the item.
                openGalleryItemById(getIntent().getIntExtra("itemId", 0));

                getIntent().putExtra("openGallery", false);
                getIntent().putExtra("itemId", 0);
            }
        }
    }

    /**
     * Counts a visit, shows or skips the rewarded full-screen ad, refreshes the notifications and,
     * when online, fetches promo apps before the platform's onPostCreate runs.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        preferences.incrementVisitsCount();

        // check rewarded fullscreen ad
        if (AdConfig.isEnabled()) {
            // When a reward is available, the ad is skipped: the reward use is logged and
            // SplashThread is started instead.
            if (RewardGate.isRewardAvailable(this)) {
                AppLog.info(logTag, "Vaelil FS es anqam.");
                Analytics.getInstance(this).event("rewards", "full_screen_reward_used", "fs", 1);
                new SplashThread(this).start();
            } else {
                RewardedAds.showRewardedFullScreen("open", this, 2);
            }
        }

        refreshActivities();

        if (NetworkUtils.isOnline(this)) {
            PromoManager.getInstance().fetchPromoApps(this, getString(R.string.picsin_photo_app_type),
                    getString(R.string.config_version), getString(R.string.gcm_sender_id));
        }

        super.onPostCreate(savedInstanceState);
    }

    /**
     * Quietly does nothing unless the session is authenticated, the user is logged in and the
     * device is online; the fetch runs on its own thread.
     */
    private void fetchActivities() {
        if (Session.getInstance().isAuthenticated() && Session.getInstance().getCurrentUser().isLoggedIn()) {
            if (NetworkUtils.isOnline(getApplicationContext())) {
                FetchNotificationsThread loginJob = new FetchNotificationsThread(this);
                loginJob.start();
            }
        }
    }

    /**
     * Rebuilds the panel from both cached files, filtering entries by type and by the user's
     * per-type notification switches, then passes the list to showNotifications.
     */
    final void loadNotifications() {
        try {
            // A missing file yields the empty default array, so its count is 0 and its loop is
            // skipped.
            JSONArray jsonArray = jsonStore.readJsonArrayFile(this, "si_activities", new JSONArray());
            JSONArray jsonArray_fb = jsonStore.readJsonArrayFile(this, "si_fb_activities", new JSONArray());

            int count = jsonArray.length();
            int count_fb = jsonArray_fb.length();

            AppLog.info(logTag, "activities count :::::::::: " + count + "  fb_count:::::::: " + count_fb);

            ArrayList<Activity2> items = new ArrayList<Activity2>();

            if (count != 0) {
                for (int i = 0; i < count; i++) {
                    Activity2 activity = new Activity2(jsonArray.getJSONObject(i));
                    if (activity.getCreatedAt() != Session.getInstance().getCurrentUser().getId()) {
                        SharedPreferences sp = getSharedPreferences("sinPref_"
                                + getString(ResManager.getStringId(this, "app_name_short")), Context.MODE_PRIVATE);

                        // The four type constants differ from one another, so an entry matches at
                        // most one check and is added at most once. Each switch defaults to true
                        // when it was never set, and system messages have no switch.
                        if (likeType.equalsIgnoreCase(activity.getUserId())
                                && sp.getBoolean("enable_like_notifications", true))
                            items.add(activity);
                        if (commentType.equalsIgnoreCase(activity.getUserId())
                                && sp.getBoolean("enable_comments_notifications", true))
                            items.add(activity);
                        if (publishType.equalsIgnoreCase(activity.getUserId())
                                && sp.getBoolean("enable_publish_notifications", true))
                            items.add(activity);
                        if (systemMessageType.equalsIgnoreCase(activity.getUserId()))
                            items.add(activity);
                    }
                }
            }

            // From the second file only follow entries are kept, and only while
            // enable_follow_notifications is on.
            if (count_fb != 0) {
                for (int i = 0; i < count_fb; i++) {
                    Activity2 activity = new Activity2(jsonArray_fb.getJSONObject(i));
                    if (activity.getCreatedAt() != Session.getInstance().getCurrentUser().getId()) {
                        SharedPreferences sp = getSharedPreferences("sinPref_"
                                + getString(ResManager.getStringId(this, "app_name_short")), Context.MODE_PRIVATE);
                        if (followType.equalsIgnoreCase(activity.getUserId())
                                && sp.getBoolean("enable_follow_notifications", true))
                            items.add(activity);
                    }
                }
            }

            showNotifications(items);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always replaces the adapter, then posts its view updates to the UI thread, so this method
     * may be called from background threads.
     */
    private void showNotifications(ArrayList<Activity2> items) {

        // For an empty list, RefreshAdapterRunnable is posted here and the else branch below also
        // posts HideOverlayRunnable; both run on the UI thread in that order.
        if (items.size() == 0) {
            adapter = null;
            adapter = new NotificationsAdapter(this, this, items);
            runOnUiThread(new RefreshAdapterRunnable(this));
        }

        if (items.size() > 0) {
            adapter = null;
            adapter = new NotificationsAdapter(this, this, items);

            runOnUiThread(new ShowResultsRunnable(this, items));
        } else {
            runOnUiThread(new HideOverlayRunnable(this));
        }
    }

    /**
     * Without a Facebook token, or when offline, only the local cache is shown. Otherwise
     * FriendsCallback receives the request's outcome.
     */
    private void requestFacebookActivities() {
        if (NetworkUtils.isOnline(a_)) {
            String token = Session.getInstance().getCurrentUser().getFacebookToken();
            if (token == null) {
                loadNotifications();
            } else {
                String query = getString(R.string.facebook_friends_request_url);
                FacebookFriendsRequest facebookFriendsRequest = new FacebookFriendsRequest(this, query, token, true);
                facebookFriendsRequest.setCallback(new FriendsCallback(this, facebookFriendsRequest));
                facebookFriendsRequest.start();
            }
        } else
            loadNotifications();
    }

    /**
     * The profile screen gets its user through the session's "userKey" attribute, which is set
     * only while the current user is logged in. Request 15 routes its result to the logout
     * handling.
     */
    public void openUserProfile(final User user, int itemPos, int aId, ArrayList<Activity2> items) {
        if (!NetworkUtils.isOnline(this)) {
            runOnUiThread(new HandlerRunnable(this));
        } else {
            if (Session.getInstance().getCurrentUser().isLoggedIn()) {
                Session.getInstance().getAttributes().put("userKey", user);
            }

            Intent intent = new Intent(StartActivity.this, UserPublicProfileActivity.class);
            SocialIntents.putShareExtras(intent, this);
            intent.putExtra("from", StartActivity.class.getName());
            startActivityForResult(intent, 15);
        }
    }

    /**
     * Opens the item with an empty category, unlike openGalleryItemById, which passes "photo".
     */
    public void openGalleryItem(int galleryItemId, int itemPos, int aId, ArrayList<Activity2> items) {
        Intent intent = new Intent(this, GalleryItemActivity.class);
        intent.putExtra("picsInGalleryCategory", "");
        intent.putExtra("itemId", galleryItemId);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        SocialIntents.putShareExtras(intent, this);

        startActivity(intent);

        if (panel.isShowing())
            panel.setOpen(false, true);
        // The update runs 2000 ms later on the handler's thread, with the clicked position, list
        // and id.
        handler.postDelayed(new ActivityUpdateRunnable(this, itemPos, items, aId), 2000);
    }

    /**
     * Drops the notification with item id aId from both files and from the adapter, then updates
     * the counter.
     */
    public void removeNotification(int aId, ArrayList<Activity2> items, int itemPos) {
        try {
            JSONArray jsonArray = new JSONArray();
            JSONArray jsonArray_fb = new JSONArray();

            // Every remaining item goes back into a file, follow entries into the second one; if
            // several items share the item id aId, all of them are dropped from the files.
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getItemId() != aId) {
                    if (followType.equalsIgnoreCase(items.get(i).getUserId()))
                        jsonArray_fb.put(items.get(i).getId());
                    else
                        jsonArray.put(items.get(i).getId());
                }
            }

            jsonStore.writeJsonArrayFile(this, "si_activities", jsonArray);
            jsonStore.writeJsonArrayFile(this, "si_fb_activities", jsonArray_fb);

            // The adapter is trimmed by itemPos, not by aId, so callers must pass a position that
            // matches aId.
            adapter.removeItem(itemPos);
            adapter.notifyDataSetChanged();
            listView.invalidate();
            countText.setText(String.valueOf(adapter.getCount()));

            // When the last entry goes, the panel buttons are hidden and the panel closes.
            if (adapter.getCount() == 0) {
                ((RelativeLayout) findViewById(R.id.activitiesBtns)).setVisibility(View.GONE);
                panel.setOpen(false, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs adapter to be non-null. The counter text and button bar are reset only when the panel
     * is showing at the time.
     */
    final void clearNotifications() {
        jsonStore.writeJsonArrayFile(this, "si_activities", new JSONArray());
        jsonStore.writeJsonArrayFile(this, "si_fb_activities", new JSONArray());
        adapter.getItems().clear();
        adapter.notifyDataSetChanged();

        if (panel.isShowing()) {
            panel.setOpen(false, false);
            countText.setText(String.valueOf(0));
            findViewById(R.id.activitiesBtns).setVisibility(View.GONE);
        }

        Analytics.getInstance(a_).event("viral", "notice_remove_all", "gallery", 1);
    }

    /**
     * When online and logged in, closes the panel and shows the notification buttons only if there
     * is something to show; offline, their visibility is left as it was.
     */
    @Override
    protected void onResume() {
        if (NetworkUtils.isOnline(a_)) {
            if (!isLoggedIn()) {
                findViewById(R.id.activitiesBtns).setVisibility(View.GONE);
            } else {
                if (panel != null && panel.isShowing()) {
                    panel.setOpen(false, false);
                }

                // For example, with no adapter yet, 3 entries in the first file and 1 in the
                // second give a count of 4, so the bar is shown.
                int count = 0;
                if (adapter != null) {
                    count = adapter.getCount();
                } else {
                    JSONArray jsonArray = jsonStore.readJsonArrayFile(this, "si_activities",
                            new JSONArray());
                    JSONArray jsonArray_fb = jsonStore.readJsonArrayFile(this, "si_fb_activities",
                            new JSONArray());
                    count = jsonArray.length() + jsonArray_fb.length();
                }

                if (count == 0) {
                    ((RelativeLayout) findViewById(R.id.activitiesBtns)).setVisibility(View.GONE);
                } else {
                    ((RelativeLayout) findViewById(R.id.activitiesBtns)).setVisibility(View.VISIBLE);
                }
            }
        }

        // Intent extras are handled before the login view is refreshed, and the platform's
        // onResume is called last.
        handleIntentExtras();

        updateLoginView();
        super.onResume();
    }

	/*--------------------------------------------------------------------------------------------*/
    /*
	/* CLICK                                                                                       */
	/*	                                                                                          */
	/*--------------------------------------------------------------------------------------------*/

    @Override
    public void onClick(View v) {

        // Each button opens its screen, then logs an event. Draw and collage open a popup menu
        // first instead of launching a screen directly.
        switch (v.getId()) {
            case R.id.start_button_photo:
                openFirstActivity(1);
                Analytics.getInstance(this).event("start_launch_photo");
                Analytics.getInstance(this).screen("start:photo");
                break;
            case R.id.start_button_draw:
                showDrawMenu();
                Analytics.getInstance(this).event("start_launch_draw");

                break;
            case R.id.start_button_goo:
                openFirstActivity(2);
                Analytics.getInstance(this).event("start_launch_goo");
                Analytics.getInstance(this).screen("start:goo");
                break;
            case R.id.start_button_camera:
                openCamera();
                Analytics.getInstance(this).event("start_launch_camera");
                Analytics.getInstance(this).screen("start:camera");
                break;
            case R.id.start_button_collage:
                showCollageMenu();
                Analytics.getInstance(this).event("start_launch_collage");
                break;
            case R.id.start_button_kaleidoscope:
                openKaleidoscope();
                Analytics.getInstance(this).event("start_launch_kaleidoscope");
                Analytics.getInstance(this).screen("start:kaleidoscope");
                break;
            case R.id.start_button_pics_in_gallery:
                openPublicGallery();
                Analytics.getInstance(this).event("start_launch_publicGallery");
                Analytics.getInstance(this).screen("start:picsinGallery");
                break;
            case R.id.start_button_profile:
                openProfile();
                Analytics.getInstance(this).event("start_launch_profile");
                Analytics.getInstance(this).screen("start:picsinProfile");
                break;
            case R.id.start_button_shop:
                openShop();
                Analytics.getInstance(this).event("start_launch_shop");
                Analytics.getInstance(this).screen("start:picsinShop");
                break;
        }

    }

    /**
     * Request 11 returns the finished template path, which onActivityResult opens in MainActivity.
     */
    private void openTemplate(int id, String path, String readFrom) {
        Intent intent = new Intent(this, TemplateActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("index", id);
        intent.putExtra("readFrom", readFrom);
        this.startActivityForResult(intent, 11);
    }

    /**
     * readFrom names the JSON list the frame picker loads; request 10 then leads on to
     * openTemplate.
     */
    final void openCollageFrame(String path) {
        Intent intent = new Intent(this, SelectCollageFrameActivity.class);
        intent.putExtra("readFrom", path);
        this.startActivityForResult(intent, 10);
    }

    /**
     * The degree is reset to 0 first, so an earlier rotation does not carry over; request 4
     * returns a path that MainActivity opens in mode 2.
     */
    final void openCollageBackground() {
        AppSettings.getInstance().setDegree(0);
        this.startActivityForResult(new Intent(this, SelectCollageBgActivity.class), 4);

        AppServices.logEvent("bg_from_collage");
    }

    /**
     * Each item's listener is given the popup so it can work with it when chosen.
     */
    private void showCollageMenu() {
        MenuPopup menuPopup = new MenuPopup(findViewById(R.id.start_button_collage));
        menuPopup.addItem(getString(R.string.elem_label_collageFrameItem),
 getResources().getDrawable(R.drawable.xml_tmpl), new CollageFrameItemListener(this,
                menuPopup));
        menuPopup.addItem(getString(R.string.elem_label_collageGridItems),
 getResources().getDrawable(R.drawable.xml_grid), new CollageGridItemListener(this,
                menuPopup));
        menuPopup.addItem(getString(R.string.elem_label_collageBG),
 getResources().getDrawable(R.drawable.a_tp_collage_bg), new CollageBgItemListener(this,
                menuPopup));
        menuPopup.show();
    }

    /**
     * Offers drawing on a photo or on a blank page, each through its own listener.
     */
    private void showDrawMenu() {
        MenuPopup menuPopup = new MenuPopup(findViewById(R.id.start_button_draw));
        menuPopup.addItem(getString(R.string.elem_label_edit_draw_on_photo),
 getResources().getDrawable(R.drawable.xml_dtype_draw),
                new DrawOnPhotoItemListener(this, menuPopup));
        menuPopup.addItem(getString(R.string.elem_label_draw_on_twhite),
 getResources().getDrawable(R.drawable.xml_brush),
                new DrawSimpleItemListener(this, menuPopup));
        menuPopup.show();
    }

    /**
     * The state number doubles as the request code, so the result tells onActivityResult which
     * feature the pick was for: 1 photo, 2 goo, 3 draw.
     */
    final void openFirstActivity(int state) {
        Intent intent = new Intent(StartActivity.this, FirstActivity.class);
        SocialIntents.putShareExtras(intent, this);
        startActivityForResult(intent, state);
    }

    /**
     * Forwards the current selectedType field, so callers must set it before calling if it
     * matters.
     */
    private void openMainWithPath(String path, int comingFrom) {
        rememberPath(path);
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("type", selectedType);
        intent.putExtra("comingFrom", comingFrom);
        this.startActivity(intent);
    }

    /**
     * Reorders an existing MainActivity to the front instead of always creating a new one.
     */
    private void openMainWithMode(String path, int mode) {
        rememberPath(path);
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("mode", mode);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        this.startActivity(intent);
    }

    /**
     * Passes no path extra: MainActivity gets the path only through rememberPath. It also sets
     * returnToMain before this activity finishes.
     */
    private void openMainAndFinish(String path) {
        rememberPath(path);
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        returnToMain = true;
        this.startActivity(intent);
        finish();
    }

    private void openGoo(String path) {
        Intent intent = new Intent(this, GooActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("path", path);
        this.startActivity(intent);
    }

    /**
     * A blank drawing in line mode, chosen when the draw picker returns type 4.
     */
    final void openDrawing() {
        Intent intent = new Intent(this, DrawingActivity.class);
        intent.putExtra("drawingType", KaleidoscopeConfig.MODE_LINE);
        intent.putExtra("comingFrom", 1);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        this.startActivity(intent);
    }

    /**
     * Draws over an image, in no preset mode, with the given rotation in degrees.
     */
    private void openDrawingWithPath(String path, int degree) {
        Intent intent = new Intent(this, DrawingActivity.class);
        intent.putExtra("drawingType", KaleidoscopeConfig.MODE_NONE);
        intent.putExtra("path", path);
        intent.putExtra("imageDegree", degree);
        intent.putExtra("comingFrom", 1);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        this.startActivity(intent);
    }

    private void openKaleidoscope() {
        Intent intent = new Intent(this, KaleidoscopeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        this.startActivity(intent);
    }

    /**
     * The extra tells the camera screen it was started from the launcher.
     */
    private void openCamera() {
        Intent intent = new Intent(this, CameraMainActivity.class);
        intent.putExtra("from.where.opened", "from.launcher");
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        this.startActivity(intent);
    }

    /**
     * Writes the path to two places, the AppSettings instance and the preferences store.
     */
    private void rememberPath(String path) {
        AppSettings.getInstance().setImagePath(path);
        preferences.setOriginalImagePath(path);
    }

    /**
     * Chooses the crop screen by Reflection.isSdkIntMissing and passes the current rotation.
     */
    private void openCropImage(String path, int result) {
        Intent intent;
        if (Reflection.isSdkIntMissing()) {
            intent = new Intent(this, CropImageVer3.class);
        } else {
            intent = new Intent(this, CropImage.class);
        }
        intent.putExtra("imagePath", path);
        intent.putExtra("noFaceDetection", false);
        intent.putExtra("degree", AppSettings.getInstance().getDegree());
        intent.putExtra("scale", true);
        // The output size shrinks with AppState.scale; with scale 1.3 the ints become 461 by 346
        // (600/1.3 is 461.5, 450/1.3 is 346.2).
        intent.putExtra("width", (int) (600 / AppState.scale));
        intent.putExtra("height", (int) (450 / AppState.scale));
        this.startActivityForResult(intent, result);
    }

	/*--------------------------------------------------------------------------------------------*/
    /*
	/* ACTIVITY RESULT		                                                                      */
	/*	                                                                                          */
	/*--------------------------------------------------------------------------------------------*/

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Routes each result to the next step of its flow. A successful result first stores its
        // degree; a cancelled crop still opens drawing, and a cancelled profile hides the buttons
        // when logged out.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            try {
                if (data != null && data.getExtras() != null) {
                    // getInt returns 0 when "degree" is missing, so any successful result that has
                    // extras but no degree resets the stored rotation to 0.
                    int degree = data.getExtras().getInt("degree");
                    AppSettings.getInstance().setDegree(degree);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // After a profile screen, a logout swaps in an empty adapter and returns early,
            // skipping the dialog dismissal at the end.
            if (requestCode == 15) {
                if (!isLoggedIn()) {
                    findViewById(R.id.activitiesBtns).setVisibility(View.GONE);
                }
                if (data != null && data.getBooleanExtra("logout", false)) {
                    adapter = null;
                    adapter = new NotificationsAdapter(this, this, new ArrayList<Activity2>());
                    runOnUiThread(new ResetAdapterRunnable(this));
                    return;
                }
            }

            // The results of requests 10, 11, 12, 1, 2, 4, 3 and 6 read data.getExtras() without a
            // null check, so those screens must return extras.
            if (requestCode == 10) {
                String path = data.getExtras().getString("path");
                openTemplate(data.getExtras().getInt("index"), path, data.getExtras().getString("readFrom"));
            }

            if (requestCode == 11) {
                selectedPath = data.getExtras().getString("path");
                openMainWithPath(selectedPath, 5);
            }

            // Unknown type strings match none of the branches and are ignored.
            if (requestCode == 12) {
                String type = data.getExtras().getString("type");

                if (type.equals("collage_bg")) {
                    Analytics.getInstance(this).event("clicks", "choose_collage_bg", "clicked", 1);
                    openCollageBackground();
                }
                if (type.equals("collage_frame")) {
                    Analytics.getInstance(this).event("clicks", "choose_collage_frame", "clicked", 1);
                    openCollageFrame("collage_frame.json");
                }
                if (type.equals("collage_form")) {
                    Analytics.getInstance(this).event("clicks", "choose_collage_form", "clicked", 1);
                    openCollageFrame("collage_grid.json");
                }
            }

            // The photo picker returns both a type and a path; comingFrom 0 tells MainActivity
            // where the image came from.
            if (requestCode == 1) {
                selectedType = data.getExtras().getInt("type");
                selectedPath = data.getExtras().getString("path");
                openMainWithPath(selectedPath, 0);
            }

            if (requestCode == 2) {
                selectedPath = data.getExtras().getString("path");
                openGoo(selectedPath);
            }

            if (requestCode == 4) {
                selectedPath = data.getExtras().getString("path");
                openMainWithMode(selectedPath, 2);
            }

            // Type 4 means a blank canvas; any other type is cropped first (request 6) before
            // drawing.
            if (requestCode == 3) {
                selectedType = data.getExtras().getInt("type");
                if (selectedType == 4) {
                    openDrawing();
                } else {
                    selectedPath = data.getExtras().getString("path");
                    openCropImage(selectedPath, 6);
                }
            }

            // A successful crop opens drawing with rotation 0; a cancelled one uses selectedPath
            // and the stored degree instead.
            if (requestCode == 6) {
                String path = data.getExtras().getString("path");
                openDrawingWithPath(path, 0);
            }

            // Both exit paths, the promo screen (7) and the exit dialog (8), close the start
            // screen on success.
            if (requestCode == 7) {
                finish();
            }

            if (requestCode == 8) {
                finish();
            }

            if (requestCode == 14) {
                markActivitiesFetched();
            }
        }
        // The branches below run only for cancelled results; any other result code skips them.
        if (resultCode == Activity.RESULT_CANCELED) {
            if (requestCode == 6) {
                openDrawingWithPath(selectedPath, AppSettings.getInstance().getDegree());
            }
            if (requestCode == 15) {
                if (!isLoggedIn()) {
                    findViewById(R.id.activitiesBtns).setVisibility(View.GONE);
                    return;
                }
            }
        }
        // Reached unless one of the early returns above was taken.
        UpdateDialogs.dismissDialogSafely(this, progressDialog);
    }

    /**
     * Back first closes an open panel; otherwise it starts the exit flow. Either way the key is
     * consumed, so the platform never finishes the activity here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (panel != null && panel.isShowing()) {
                panel.setOpen(false, true);
                b = true;
            } else {
                showExitPromo();
                b = true;
            }
        } else {
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }

    /**
     * Shows the promo screen when promo apps are cached, otherwise the exit dialog;
     * onActivityResult finishes on request 7 or 8.
     */
    private void showExitPromo() {
        if (PromoManager.getInstance().hasCachedApps()) {
            Intent intent = new Intent();
            intent.setClassName(getPackageName(), "com.taldetor.android.promo.PromoActivity");
            intent.putExtra("appType", getString(R.string.picsin_photo_app_type));
            intent.putExtra("appId", getString(R.string.gcm_sender_id));
            intent.putExtra("configVersion", getString(R.string.config_version));

            startActivityForResult(intent, 7);
        } else {
            DialogHelper.showDialog("exit", true, true, true, true, true, StartActivity.this,
                    8);
        }
    }

    /**
     * Offline, it warns and shows the static menu. Online without an authenticated session, it
     * shows the progress bar and reloads the user, with StartupRequestListener receiving the
     * result; otherwise it shows the menu.
     */
    private void updateLoginView() {
        if (!NetworkUtils.isOnline(this)) {
            ToastUtils.showToast(a_, R.string.error_connection_lost);
            findViewById(R.id.static_menu_map).setVisibility(View.VISIBLE);
        } else {
            UserDetailLoader detailLoader = new UserDetailLoader(new StartupRequestListener(this));
            if (!Session.getInstance().isAuthenticated()) {
                findViewById(R.id.progerssBarContainer).setVisibility(View.VISIBLE);
                detailLoader.reload();
            } else {
                findViewById(R.id.static_menu_map).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Same three-way check as openProfile, openPublicGallery and openGalleryItemById: offline
     * posts a runnable; unauthenticated starts a reload and asks the user to wait; only an
     * authenticated session launches the screen.
     */
    private void openShop() {
        if (!NetworkUtils.isOnline(a_)) {
            runOnUiThread(new InitRunnable(this));
        } else {
            if (!Session.getInstance().isAuthenticated()) {
                updateLoginView();
                ToastUtils.showToast(a_, getString(R.string.static_menu_wait_for_initialization));
            } else {
                Intent intent = new Intent(StartActivity.this, ShopActivity.class);
                SocialIntents.putShareExtras(intent, this);
                startActivityForResult(intent, 13);
            }
        }
    }

    /**
     * Puts the current user under "userKey" so the profile screen shows the user's own profile;
     * request 15 brings back logout results.
     */
    private void openProfile() {
        if (!NetworkUtils.isOnline(a_)) {
            runOnUiThread(new InitHandlerRunnable(this));
        } else {
            if (!Session.getInstance().isAuthenticated()) {
                updateLoginView();
                ToastUtils.showToast(a_, getString(R.string.static_menu_wait_for_initialization));
            } else {
                if (Session.getInstance().getCurrentUser().isLoggedIn()) {
                    Session.getInstance().getAttributes().put("userKey", Session.getInstance().getCurrentUser());
                }

                Intent intent = new Intent(StartActivity.this, UserPublicProfileActivity.class);
                SocialIntents.putShareExtras(intent, this);
                intent.putExtra("from", StartActivity.class.getName());

                intent.putExtra("from", StartActivity.class.getName());
                startActivityForResult(intent, 15);
            }
        }
    }

    /**
     * Clears the cache directory before opening the public gallery.
     */
    private void openPublicGallery() {
        if (!NetworkUtils.isOnline(a_)) {
            runOnUiThread(new ListenerInitRunnable(this));
        } else {
            if (!Session.getInstance().isAuthenticated()) {
                updateLoginView();
                ToastUtils.showToast(a_, getString(R.string.static_menu_wait_for_initialization));
            } else {
                clearWebViewCache();
                Intent intent = new Intent(StartActivity.this, PublicGalleryActivity.class);
                SocialIntents.putShareExtras(intent, this);
                startActivityForResult(intent, 5);
            }
        }
    }

    /**
     * Also clears the cache first; this path is reached from a widget or notice carrying an item
     * id.
     */
    private void openGalleryItemById(int id) {
        if (!NetworkUtils.isOnline(a_)) {
            runOnUiThread(new StartupRunnable(this));
        } else {
            if (!Session.getInstance().isAuthenticated()) {
                updateLoginView();
                ToastUtils.showToast(a_, getString(R.string.static_menu_wait_for_initialization));
            } else {
                clearWebViewCache();
                Intent intent = new Intent();
                intent.setClass(StartActivity.this, GalleryItemActivity.class);
                intent.putExtra("itemId", id);
                intent.putExtra("picsInGalleryCategory", "photo");
                SocialIntents.putShareExtras(intent, this);
                startActivityForResult(intent, 9);
            }
        }
    }

	/*--------------------------------------------------------------------------------------------*/
    /*
	/* OPTIONS MENU                                                                               */
	/*	                                                                                          */
	/*--------------------------------------------------------------------------------------------*/

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Menu item id 11 belongs to the menu's own id space and is separate from request code 11.
        menu.add(0, 11, 0, R.string.settings)
                .setIcon(android.R.drawable.ic_menu_preferences);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem i) {
        boolean b = false;
        switch (i.getItemId()) {
            case 11:
                openSettings();
                b = true;
                break;
            default:
                b = super.onOptionsItemSelected(i);
                break;
        }
        return b;
    }

    /**
     * Settings return on request 14, which restarts the activity-fetch timer.
     */
    private void openSettings() {
        Intent intent = new Intent();
        intent.setClass(a_, PreferencesActivity.class);
        startActivityForResult(intent, 14);
        Analytics.getInstance(a_).screen("start:menu_settings");
    }

    /**
     * Shares request 14 with the main settings screen, so returning from either triggers a fresh
     * fetch.
     */
    final void openNotificationSettings() {
        Intent intent = new Intent();
        intent.setClass(a_, SharePreferencesActivity.class);
        startActivityForResult(intent, 14);
        Analytics.getInstance(a_).screen("start:not_settings");
    }

    /**
     * Logs the sizes of the two webview databases in KB, then deletes the files that sit one level
     * inside each subdirectory of the app cache directory.
     */
    private void clearWebViewCache() {
        File f = this.getDatabasePath("webview.db");
        AppLog.info(logTag, "clearCache() - webview path:", f.getAbsolutePath(), " size:", f.length() / 1024);

        File webviewCache = this.getDatabasePath("webviewCache.db");
        AppLog.info(logTag, "clearCache() - webviewCache path:", webviewCache.getAbsolutePath(), " webviewCache:",
                webviewCache.length() / 1024);

        // Any exception ends the whole sweep and is only logged, so later entries are left as they
        // are.
        File dir = this.getCacheDir();
        if (dir != null && dir.isDirectory()) {
            try {
                File[] files = dir.listFiles();
                if (files.length > 0) {
                    for (int i = 0; i < files.length; i++) {
                        File[] ff = files[i].listFiles();
                        for (int ii = 0; ii < ff.length; ii++) {
                            ff[ii].delete();
                        }
                    }
                }
            } catch (Exception e) {
                AppLog.error("Cache", "failed cache clean");
            }
        }
    }

    /**
     * Runs after the platform teardown. It removes the template and download scratch folders,
     * resets the reward gate and prunes the image cache.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        BitmapUtils.deleteFolder(this, getString(R.string.dataFolder) + "/" + getString(R.string.templateItemFolder));
        BitmapUtils.deleteFolder(this, getString(R.string.dataFolder) + "/" + "downloads");
        RewardGate.reset();

        File cacheDir = FileCache.getOrCreateDir(getString(R.string.dataFolder) + "/" + getString(R.string.cacheFolder), "");
        try {
            File[] files = cacheDir.listFiles();
            if (files != null) {
                // sort oldest first, then keep only the 12 newest files
                for (int i = 0; i < files.length; i++) {
                    // Each pass moves the oldest remaining file into slot i by swapping, which
                    // gives ascending lastModified order.
                    for (int j = i; j < files.length; j++) {
                        if (files[i].lastModified() > files[j].lastModified()) {
                            File temp = files[i];
                            files[i] = files[j];
                            files[j] = temp;
                        }
                    }
                }
                // For example, with 15 cached files ss is 3, so the three oldest (files[0] to
                // files[2]) are deleted; with 12 or fewer files nothing is deleted.
                int ss = files.length - 12;
                if (ss > 0) {
                    for (int i = 0; i < ss; i++)
                        files[i].delete();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
