/*
 * Shows one gallery item, chosen by the "itemId" intent extra, with its image, tags, location,
 * likes and comments, and lets the viewer like, share, edit, delete, report or comment on it.
 * onCreate reads the extras and binds every view, then onPostCreate loads a placeholder page and
 * starts GalleryItemViewLoadThread. Blocking ItemApi calls hand their UI work back through
 * runOnUiThread. Most actions follow one pattern: check connectivity, show progressDialog, then
 * start a helper thread. Fields such as galleryItem, progressDialog, commentText and
 * commentsEditable carry state between the UI thread and those threads.
 */
package com.taldetor.android.gallery.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;

import org.json.JSONException;
import org.json.JSONObject;

import com.taldetor.android.AppLog;
import com.taldetor.android.R;

import garteto.api.ItemApi;
import garteto.model2.GeoLocation;
import garteto.fault.ErrorCodeException;
import garteto.model.Comment;
import garteto.model.Photo;
import garteto.model.Rating;
import garteto.model.User;
import garteto.account.Session;
import garteto.account.SessionState;
import garteto.account.UserDetailLoader;
import garteto.social.IntentHelper;
import garteto.social.SearchTags;
import garteto.util.Analytics;
import garteto.util.DialogHelper;
import garteto.util.FileCache;
import garteto.util.NetworkUtils;
import garteto.util.Reflection;
import garteto.util.UpdateDialogs;

/**
 * Serves as the click listener for most of its own views and for the report-abuse dialog buttons,
 * so onClick dispatches on view id. The report layout and the close button have separate listener
 * objects and never reach onClick.
 */
public class GalleryItemActivity extends Activity implements View.OnClickListener, SearchTags {

    /**
     * Log prefix that already ends in " - ", so messages are appended straight after it.
     */
    public static final String TAG = GalleryItemActivity.class.getSimpleName() + " - ";

    /**
     * Ids for the legacy showDialog/onCreateDialog pair. showDialog only calls onCreateDialog the
     * first time an id is used, and reuses the cached dialog after that.
     */
    private static final int DIALOG_CONFIRM_DELETE = 1212;
    private static final int DIALOG_ALREADY_REPORT = 1213;
    private static final int DIALOG_CONFIRM_CLEAR_PENDING_SAVE = 1214;

    /**
     * Set only when the launching intent has an "itemId" extra, and stays 0 otherwise. Every
     * ItemApi call and the share and edit screens use this id.
     */
    int itemId;

    TextView descriptionView = null;
    TextView dateView = null;
    /**
     * element where is image
     */
    WebView imageWebView = null;

    TextView likesView = null;
    TextView commentCountView = null;
    TextView sharesView = null;

    private RelativeLayout likeLayout = null;
    private ImageView likeIcon = null;
    private TextView likeLabel = null;

    RelativeLayout shareLayout = null;
    RelativeLayout editLayout = null;

    TextView reportAbuseView = null;
    LinearLayout optionsLayout = null;
    private Button deleteButton = null;
    private LinearLayout reportLayout = null;

    /**
     * element that shows image's info
     */
    WebView infoWebView = null;

    /**elements info view*/
    TextView ownerView = null;
    TextView sizeView = null;
    TextView licenseView = null;

    LinearLayout commentSectionLayout = null;

    LinearLayout commentInputLayout = null;
    View locationLayout = null;
    TextView locationText = null;

    /**
     * Starts empty so the trim check in postComment works even before any text is stored here.
     */
    String commentText = "";
    EditText commentInput = null;

    private Button postCommentButton = null;

    /**
     * The "picsInGalleryCategory" extra, or null when absent. The edit and save-export screens
     * receive it.
     */
    private String currentCategory = null;

    /**
     * Each action replaces this with a new dialog, so any later dismissal acts on whichever dialog
     * was shown last.
     */
    ProgressDialog progressDialog = null;

    /**
     * Null until a fetch succeeds. It is written by the fetching thread and read by UI code, so
     * click handlers can run while it is still null.
     */
    Photo galleryItem = null;

    private final String assetPageUrl = "file:///android_asset/gallery_item_image.html";

    /**
     * determine if user have right to customize this item (delete,etc...)
     */
    boolean commentsEditable = false;

    Comment pendingComment = null;

    /**
     * Screen width in physical pixels, taken from the default display in onCreate.
     */
    int screenWidth = 0;

    /**
     * Read only by onKeyDown: 0 (the default) makes Back return result code 4540, and any other
     * value returns RESULT_CANCELED.
     */
    int resultChanged;
    /** The item's publish state as the owner's label reads it: 1 published. */
    int itemType;
    int itemStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Android requires requestWindowFeature to run before setContentView, so this must stay
        // ahead of the layout inflation below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Trims the file cache with the same limit that onDestroy uses, so the cache is bounded
        // both on entry and on exit.
        FileCache.trimCache(getApplicationContext(), 10l);

        // The extras are read before any view work because onPostCreate's loader depends on
        // itemId.
        readIntentExtras();

        setContentView(R.layout.gallery_item);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        screenWidth = displaymetrics.widthPixels;

        locationLayout = findViewById(R.id.location_frame);
        locationText = (TextView) findViewById(R.id.location_address);
        descriptionView = (TextView) findViewById(R.id.gallery_item_description);
        dateView = (TextView) findViewById(R.id.gallery_item_date);
        imageWebView = (WebView) findViewById(R.id.gallery_item_image);

        // JavaScript is enabled and GalleryJsBridge is exposed to the page under the name "obj",
        // so page scripts can call into it.
        imageWebView.getSettings().setJavaScriptEnabled(true);
        imageWebView.addJavascriptInterface(new GalleryJsBridge(this), "obj");
        // History, form data and cache are cleared, and LOAD_NO_CACHE is set, so each load of the
        // image page bypasses any WebView cache.
        imageWebView.clearHistory();
        imageWebView.clearFormData();
        imageWebView.clearCache(true);
        imageWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        ImageView cameraLaunchIcon = (ImageView) findViewById(R.id.gallery_item_camera);
        cameraLaunchIcon.setOnClickListener(new CameraLaunchListener(this));

        likesView = (TextView) findViewById(R.id.gallery_item_likes);
        commentCountView = (TextView) findViewById(R.id.gallery_item_comments);
        sharesView = (TextView) findViewById(R.id.gallery_item_shares);

        likeLayout = (RelativeLayout) findViewById(R.id.gallery_item_like_layout);
        likeIcon = (ImageView) findViewById(R.id.gallery_item_like_icon);
        likeLabel = (TextView) findViewById(R.id.gallery_item_like_label);
        likeLayout.setOnClickListener(this);

        shareLayout = (RelativeLayout) findViewById(R.id.gallery_item_share_layout);
        shareLayout.setOnClickListener(this);

        editLayout = (RelativeLayout) findViewById(R.id.gallery_item_edit_layout);
        editLayout.setOnClickListener(this);

        reportAbuseView = (TextView) findViewById(R.id.gallery_item_report_abuse_menu_layout);
        // The report entry, options, comment section and comment input all start hidden. Nothing
        // in onCreate shows them.
        reportAbuseView.setVisibility(View.GONE);
        reportAbuseView.setOnClickListener(this);

        optionsLayout = (LinearLayout) findViewById(R.id.gallery_item_options_layout);
        optionsLayout.setVisibility(View.GONE);

        deleteButton = (Button) findViewById(R.id.gallery_item_delete_button);
        deleteButton.setOnClickListener(this);

        reportLayout = (LinearLayout) findViewById(R.id.gallery_item_report_layout);
        // This layout gets its own ActionClickListener, so its id has no case in onClick.
        reportLayout.setOnClickListener(new ActionClickListener(this));

        /**init element to view the info*/
        infoWebView = (WebView) findViewById(R.id.gallery_item_info);
        infoWebView.getSettings().setJavaScriptEnabled(true);

        ownerView = (TextView) findViewById(R.id.gallery_item_owner);
        sizeView = (TextView) findViewById(R.id.gallery_item_size);
        licenseView = (TextView) findViewById(R.id.gallery_item_license);


        commentSectionLayout = (LinearLayout) findViewById(R.id.gallery_item_comment_section_layout);
        commentSectionLayout.setVisibility(View.GONE);

        commentInputLayout = (LinearLayout) findViewById(R.id.gallery_item_comment_layout);
        commentInputLayout.setVisibility(View.GONE);

        commentInput = (EditText) findViewById(R.id.gallery_item_comment_edittext);
        commentInput.addTextChangedListener(new CommentTextWatcher(this));

        postCommentButton = (Button) findViewById(R.id.gallery_item_post_comment_button);
        postCommentButton.setOnClickListener(this);

        // The close button id is spelled "galery" in the layout, and the other report ids use the
        // same spelling.
        findViewById(R.id.galery_item_close_button).setOnClickListener(new GalleryItemCloseListener(this));
    }




    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // The view is reset to about:blank first, then a fixed-scale placeholder page is loaded.
        // Its "image_div" shows "Loading image..." and keeps at least 200px of height until the
        // image replaces it.
        imageWebView.loadUrl("about:blank");
        imageWebView.loadData("<html><head><meta name=\"viewport\" content=\"target-densitydpi=device-dpi, user-scalable=no,initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, width=device-width\" /></head><body style = \"padding:0px\" marginwidth=\"0\" marginheight=\"0\" leftmargin=\"0\" topmargin=\"0\"><div id=\"image_div\" style=\"min-height:200px;height: auto !important;\">Loading image...</div></body></html>", "text/html", "utf-8");

        // When offline, no progress dialog or loader thread starts. galleryItem stays null and
        // only the error is shown.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showNetworkError();
            return;
        }

        // The arguments are: indeterminate, cancelable, and FinishOnCancelListener as the cancel
        // callback, so a user can cancel while the item loads.
        progressDialog = ProgressDialog.show(this, "", getString(R.string.gallery_loading_please_wait), true, true, new FinishOnCancelListener(this));

        (new GalleryItemViewLoadThread(this)).start();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // onCreateOptionsMenu and onPrepareOptionsMenu both build from this helper.
        // onPrepareOptionsMenu clears the menu first, so items are not added again each time the
        // menu opens.
        addOptionsMenuItems(menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        menu.clear();
        addOptionsMenuItems(menu);

        return super.onPrepareOptionsMenu(menu);
    }

    private void addOptionsMenuItems(Menu menu) {

        // Item ids 0, 1 and 2 are the cases in onOptionsItemSelected. Profile is in group 0, and
        // terms and privacy are in group 1.
        menu.add(0, 0, 0, getResources().getString(R.string.my_profile)).setIcon(2130838152);
        menu.add(1, 1, 0, getResources().getString(R.string.terms)).setIcon(2130838155);
        menu.add(1, 2, 0, getResources().getString(R.string.privacy)).setIcon(2130838151);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Returns true for every id, including ones without a case, so every selection counts as
        // handled.
        switch (item.getItemId()) {

        case 0: {

            IntentHelper.openUserProfile(this, null, false);
            break;
        }

        case 1: {

            IntentHelper.openTermsPage(this);
            break;
        }

        case 2: {

            IntentHelper.openPrivacyPage(this);
            break;
        }
        }

        return true;
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Trims the cache again on destroy with the same limit as onCreate.
        FileCache.trimCache(getApplicationContext(), 10l);
    }

    /**
     * Joins the non-null parts as country, city, place, with a comma only between parts. For
     * example, country "France", a null city and place "Louvre" give "France,Louvre". A null
     * country with city "Paris" and place "Gare" gives "Paris,Gare". A null geoLoc gives "".
     */
    private String formatAddress(GeoLocation geoLoc) {

        String result = "";

        if (geoLoc == null) {

            return result;
        }

        String sc = (geoLoc.getCountry() != null) ? geoLoc.getCountry() : "";
        String sep = sc.equals("") ? "" : ",";
        // City must be non-null and non-empty to be added. Country and place are checked only for
        // null.
        sc += ((geoLoc.getCity() != null && !geoLoc.getCity().equals("")) ? (sep + geoLoc.getCity()) : "");
        sep = sc.equals("") ? "" : ",";
        sc += ((geoLoc.getPlace() != null) ? (sep + geoLoc.getPlace()) : "");

        result = sc;
        return result;
    }

    private static String cssImageUrl(String url) {

        if (url == null) {

            return "";
        }

        String encoded = Uri.encode(url, ":/?#[]@$&+,;=%")
                .replace("(", "%28")
                .replace(")", "%29")
                .replace("'", "%27");
        return TextUtils.htmlEncode(encoded);
    }

    /**
     * True only when latitude and longitude are both non-null and not equal to "". The location
     * frame becomes clickable only when this holds.
     */
    private boolean hasLocation(GeoLocation geoLoc) {

        if (geoLoc == null) {

            return false;
        }

        return (geoLoc.getLatitude() != null && !geoLoc.getLatitude().equals("")
                     && geoLoc.getLongitude() != null && !geoLoc.getLongitude().equals(""));
    }

    /**
     * Blocks on the network fetch and touches views only through runOnUiThread, so it can run off
     * the UI thread. On ErrorCodeException it dismisses the dialog and posts ErrorFinishRunnable.
     * Other exceptions are only printed.
     */
    final void loadGalleryItem() {

        AppLog.info(TAG, "loadGalleryItem() - ");

        try {

            galleryItem = ItemApi.getItem(itemId, true, true, true);

            runOnUiThread(new GalleryItemUpdateTask(this));

        }
        catch (ErrorCodeException e) {

            e.printStackTrace();
            UpdateDialogs.dismissDialogSafely(this, progressDialog);

            runOnUiThread(new ErrorFinishRunnable(this));

        }
        catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * The same fetch as loadGalleryItem, but with different runnables for success and failure. It
     * is used when the edit screen returns RESULT_OK.
     */
    final void reloadGalleryItem() {

        AppLog.info(TAG, "reloadGalleryItem() - ");

        try {

            // Success posts ItemUiUpdateRunnable rather than the GalleryItemUpdateTask used by
            // loadGalleryItem.
            galleryItem = ItemApi.getItem(itemId, true, true, true);
            runOnUiThread(new ItemUiUpdateRunnable(this));

        }
        catch (ErrorCodeException e) {

            e.printStackTrace();
            UpdateDialogs.dismissDialogSafely(this, progressDialog);
            runOnUiThread(new FinishWithToastTask(this));

        }
        catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

        // updateLocation registers this activity as the frame's listener only when hasLocation is
        // true, so this case runs only for items with coordinates.
        case R.id.location_frame:

            if (Reflection.getSdkInt() > 4) {

                GeoLocation geoLoc = null;

                try {

                    // The location is parsed again from the item. A JSONException leaves geoLoc
                    // null, so hasLocation returns false and no map opens.
                    if (galleryItem.getLocation() != null) {

                        geoLoc = new GeoLocation(galleryItem.getLocation());
                    }
                }
                catch (JSONException e) {

                    e.printStackTrace();
                }

                if (hasLocation(geoLoc)) {

                    Intent intent = new Intent();
                    // The map screen is started by class-name string. The coordinates and the
                    // three address parts go along as extras.
                    intent.setClassName(getPackageName(), "com.taldetor.android.maps.MapPointActivity");
                    intent.putExtra("showPoint", true);
                    intent.putExtra("latitude", geoLoc.getLatitude());
                    intent.putExtra("longitude", geoLoc.getLongitude());
                    intent.putExtra("place", geoLoc.getPlace());
                    intent.putExtra("country", geoLoc.getCountry());
                    intent.putExtra("city", geoLoc.getCity());

                    startActivity(intent);
                }
            }
            else {

                // On an SDK level of 4 or lower, the tapped frame is hidden instead.
                Log.d(TAG, "Your phone does not support location detection!" + " " + " Use GPS detection!");
                ((View)v).setVisibility(View.GONE);
            }

            break;
        case R.id.gallery_item_like_layout:

            // Every guarded action checks the same things: a logged-out user goes to login, and a
            // user name starting with "player_" goes to the login-name editor instead of
            // performing the action.
            if (Session.getInstance().getCurrentUser().isLoggedIn()) {

                if (Session.getInstance().getCurrentUser().getUname().startsWith("player_")) {

                    AppLog.warn(TAG, "Login name needs editing!");
                    editLoginName();
                    break;
                }
                else {

                    likeItem();
                }
            }
            else {
                startLoginActivity();
            }

            break;

        case R.id.gallery_item_share_layout:

            if (galleryItem == null || commentsEditable) {

                if (Session.getInstance().getCurrentUser().isLoggedIn()) {

                    if (Session.getInstance().getCurrentUser().getUname().startsWith("player_")) {

                        AppLog.warn(TAG, "Login name needs editing!");
                        editLoginName();
                        break;
                    }
                    else {

                        deleteItem();
                    }
                }
                else {
                    startLoginActivity();
                }
            }
            else {

                System.out.println("my item open to .. .");
                // Reached only when galleryItem is non-null, which openShareDialog needs to read
                // the owner id.
                openShareDialog();

            }

            break;

        case R.id.gallery_item_edit_layout:

            if (Session.getInstance().getCurrentUser().isLoggedIn()) {

                if (Session.getInstance().getCurrentUser().getUname().startsWith("player_")) {

                    AppLog.warn(TAG, "Login name needs editing!");
                    editLoginName();
                    break;
                }
                else {

                    openEditActivity();
                }
            }
            else {
                startLoginActivity();
            }

            break;

        case R.id.gallery_item_delete_button:

            if (Session.getInstance().getCurrentUser().isLoggedIn()) {

                if (Session.getInstance().getCurrentUser().getUname().startsWith("player_")) {

                    AppLog.warn(TAG, "Login name needs editing!");
                    editLoginName();
                    break;
                }
                else {

                    // Deletion waits for confirmation. The dialog's positive button carries
                    // ActionDialogListener.
                    showDialog(DIALOG_CONFIRM_DELETE);
                }
            }
            else {

                startLoginActivity();
            }

            break;

        case R.id.gallery_item_report_abuse_menu_layout:

            if (Session.getInstance().getCurrentUser().isLoggedIn()) {

                if (Session.getInstance().getCurrentUser().getUname().startsWith("player_")) {

                    AppLog.warn(TAG, "Login name needs editing!");
                    editLoginName();
                    break;
                }
                else {
                    // Opens the report-abuse dialog. Its five buttons are routed back to the cases
                    // below.
                    showDialog(DIALOG_ALREADY_REPORT);
                }
            }
            else {

                startLoginActivity();
            }

            break;

        case R.id.gallery_item_post_comment_button:

            if (Session.getInstance().getCurrentUser().isLoggedIn()) {

                if (Session.getInstance().getCurrentUser().getUname().startsWith("player_")) {

                    AppLog.warn(TAG, "Login name needs editing!");
                    editLoginName();
                    break;
                }
                else {

                    postComment();
                }
            }
            else {

                startLoginActivity();
            }

            break;

        // Each report button sends its own number, as a string, as the report type, then dismisses
        // the report dialog.
        case R.id.galery_item_report_abuse_1:

            reportItem(String.valueOf(1));
            dismissDialog(DIALOG_ALREADY_REPORT);
            break;

        case R.id.galery_item_report_abuse_2:

            reportItem(String.valueOf(2));
            dismissDialog(DIALOG_ALREADY_REPORT);
            break;

        case R.id.galery_item_report_abuse_3:

            reportItem(String.valueOf(3));
            dismissDialog(DIALOG_ALREADY_REPORT);
            break;

        case R.id.galery_item_report_abuse_4:

            reportItem(String.valueOf(4));
            dismissDialog(DIALOG_ALREADY_REPORT);
            break;

        case R.id.galery_item_report_abuse_5:

            reportItem(String.valueOf(5));
            dismissDialog(DIALOG_ALREADY_REPORT);
            break;

        default:
            break;
        }
    }

    /**
     * getIntent() returns this activity's own intent, so its extras such as itemId travel to the
     * login screen, and the changes remain on this activity's intent. onActivityResult has no case
     * for request code 4538.
     */
    private void startLoginActivity() {

        if (NetworkUtils.isNetworkAvailable(this)) {

            Intent startLoginActivity = getIntent();
            startLoginActivity.addCategory(Intent.CATEGORY_DEFAULT);
            startLoginActivity.setClassName(getPackageName(), "com.taldetor.android.api.activity.LoginActivity");
            startLoginActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            // CLEAR_TOP together with SINGLE_TOP reuses an existing login activity instance in the
            // task instead of stacking a new one.
            startActivityForResult(startLoginActivity, 4538);
        }
        else {

            showNetworkError();
        }
    }

    /**
     * Offline, it posts ItemActivityRefreshTask instead of showNetworkError. Online, it shows a
     * non-indeterminate, cancelable dialog and starts PostUserInfoThread.
     */
    private void likeItem() {

        if (!NetworkUtils.isNetworkAvailable(this)) {

            runOnUiThread(new ItemActivityRefreshTask(this));
        }
        else {

            progressDialog = ProgressDialog.show(this, "", getString(R.string.gallery_network_communication), false, true);

            (new PostUserInfoThread(this)).start();
        }
    }

    /**
     * Builds a relative time by subtracting each calendar field; negative seconds, minutes and
     * months borrow from the next field. For example, now 10:05:00 against a remote 10:03:30 on
     * the same day gives min=1 and sec=30, so the result is "a minute ago". Everything uses the
     * default time zone and locale.
     */
    private String formatTimeAgo(Date remoteDate) {

        SimpleDateFormat formatter;
        String timeAgo = null;
        // Indexed with DAY_OF_WEEK - 1, because Calendar numbers Sunday as 1.
        String[] dayKeys = new String[] { "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday" };

        GregorianCalendar gcal = new GregorianCalendar();
        Date currentDate = new Date();
        gcal.setTime(currentDate);

        GregorianCalendar remoteCalendar = new GregorianCalendar();
        remoteCalendar.setTime(remoteDate);

        int sec = gcal.get(Calendar.SECOND) - remoteCalendar.get(Calendar.SECOND);
        int min = gcal.get(Calendar.MINUTE) - remoteCalendar.get(Calendar.MINUTE);
        // Hour, day and week are never borrowed into. Crossing midnight leaves a negative hour,
        // for example now 00:10 against 23:50 the day before gives hour=-24 after the minute
        // borrow.
        int hour = gcal.get(Calendar.HOUR_OF_DAY) - remoteCalendar.get(Calendar.HOUR_OF_DAY);
        int day = gcal.get(Calendar.DAY_OF_MONTH) - remoteCalendar.get(Calendar.DAY_OF_MONTH);
        // WEEK_OF_YEAR depends on the locale's first day of the week, so "same week" follows the
        // default locale.
        int week = gcal.get(Calendar.WEEK_OF_YEAR) - remoteCalendar.get(Calendar.WEEK_OF_YEAR);
        int month = gcal.get(Calendar.MONTH) - remoteCalendar.get(Calendar.MONTH);
        int years = gcal.get(Calendar.YEAR) - remoteCalendar.get(Calendar.YEAR);
        // Negative seconds and minutes borrow from the next field, so a time within the day is the
        // time elapsed: 11:02 against 10:55 gives min=7 and hour=0.
        if (sec < 0) {
            sec += 60;
            min--;
        }
        if (min < 0) {
            min += 60;
            hour--;
        }

        String dateFormat = "MMM dd' at 'HH:mm";

        // The year prefix is chosen from the raw year difference before the month borrow below. So
        // a January date against the previous December still shows the year in the date, even
        // though years later becomes 0.
        if (years > 0) {

            dateFormat = "yyyy " + dateFormat;
        }
        // A later month of the next year is not a year ago: December against January gives
        // month=1 and years=0.
        if (month < 0) {
            month += 12;
            years--;
        }

        // Day is compared raw, so two dates on the same day number in the same month and year
        // count as the same date.
        boolean sameDate = (years == 0 && month == 0 && day == 0);

        // The patterns use the default locale, so month names follow the device language.
        formatter = new SimpleDateFormat(dateFormat);

        SimpleDateFormat formatterTime = new SimpleDateFormat("HH:mm");

        String date = formatter.format(remoteDate);

        // Only reached within a minute on the same day. A remote time ahead leaves hour negative,
        // which falls through to the later branches.
        if (sameDate && hour == 0 && min == 0 && sec >= 0) {

            timeAgo = sec + " seconds ago";
        }
        else if (sameDate && hour == 0 && min > 0) {

            if (min == 1) {

                timeAgo = "a minute ago";
            }
            else {
                timeAgo = min + " minutes ago";
            }
        }
        else if (sameDate && hour > 0) {

            if (hour == 1) {

                timeAgo = "an hour ago";
            }
            else {

                timeAgo = hour + " hours ago";
            }
        }
        else if (!sameDate && years > 0) {

            if (years == 1) {

                timeAgo = "a year ago";
            }
            else {

                timeAgo = years + " years ago";
            }
        }
        else if (sameDate || years != 0 || month != 0 || day <= 0) {

            timeAgo = date;
        }
        else if (day == 1) {

            // A one-day difference inside the same week of year gives "Yesterday, at HH:mm".
            // Across a week boundary it gives "a day ago".
            if (week == 0) {

                String day_name = "Yesterday, at ";
                String sDate = formatterTime.format(remoteDate);
                timeAgo = day_name + sDate;
            }
            else {

                timeAgo = "a day ago";
            }
        }
        else if (week == 0 && day < 7) {

            String day_name = dayKeys[remoteCalendar.get(Calendar.DAY_OF_WEEK) - 1];
            String sDate = formatterTime.format(remoteDate);
            timeAgo = day_name + ", at " + sDate;
        }
        else {

            // Differences of 7 or more days, or days in an earlier week, are shown as a plain
            // count.
            timeAgo = day + " days ago";
        }

        return timeAgo;
    }

    /**
     * Starts from the lists held by galleryItem. With isNewData it fetches comments and rates
     * again by itemId. If the fetch fails, the lists read from galleryItem are kept. Comments come
     * first, then ratings, and each count is taken from its own list.
     */
    void loadComments(boolean isNewData) {

        if (isNewData || galleryItem != null ) {

            ArrayList<Object> comments = new ArrayList<Object>();

            ArrayList<?> messageList = galleryItem.getRelatedAlbums();
            ArrayList<?> ratingList = galleryItem.getAlbums();

            int ratingCount = 0;
            int commentCount = 0;

            if (isNewData) {

                try {
                    messageList = ItemApi.getComments(itemId);
                    ratingList = ItemApi.getRates(itemId);
                }
                catch (ErrorCodeException e) {
                    e.printStackTrace();
                }
            }

            if (messageList != null) {
                commentCount = messageList.size();
                comments.addAll(messageList);
            }

            if (ratingList != null) {

                ratingCount = ratingList.size();
                // Inserting at comments.size() is the same as appending, so ratings follow the
                // comments before sorting.
                comments.addAll(comments.size(), ratingList);
            }

            showComments(comments, commentCount, ratingCount);
        }
    }

    private void showComments(ArrayList<Object> items, int commentCount, int ratingCount) {

        if (items != null) {

            // Sorts in reverse ItemTitleComparator order, then posts the UI update. The counts are
            // passed as ratingCount then commentCount.
            Collections.sort(items, Collections.reverseOrder(new ItemTitleComparator(this)));
            runOnUiThread(new ItemListUpdateTask(this, ratingCount, commentCount, items));
        }
    }

    /**
     * Builds a rating row and updates the like button as a side effect. With no current user id,
     * it disables liking and either shows the network dialog or resets the session to INITIAL and
     * reloads the user details. If the rating belongs to the current user, it marks the item as
     * liked and disables the button.
     */
    View createCommentView(Rating item) {

        if (item.getUser() != null) {

            if (Session.getInstance().getCurrentUser().getId() == null) {

                likeLayout.setClickable(false);

                if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {

                    DialogHelper.showNetworkErrorDialog(this, new Handler());

                }
                else {

                    Session.getInstance().setState(SessionState.INITIAL);
                    UserDetailLoader detailLoader = new UserDetailLoader(new ItemLoginListener(this));
                    detailLoader.reload();
                }
            }
            else if (item.getUser().getId() == Session.getInstance().getCurrentUser().getId().intValue()) {

                likeLabel.setText("Liked");
                likeIcon.setImageResource(R.drawable.liked);
                likeLayout.setClickable(false);
            }
        }


        // Inflated with a null parent, so layout params from the row's root are not applied until
        // it is added to a container.
        View commentView = LayoutInflater.from(this).inflate(R.layout.gallery_item_photo, null);

        commentView.setClickable(true);
        commentView.setOnClickListener(new PhotoItemClickListener(this ,item));

        ViewHolder holder = new ViewHolder();

        holder.webView = (WebView)commentView.findViewById(R.id.gallery_item_web);
        holder.titleView = (TextView)commentView.findViewById(R.id.gallery_item_name);

        if (item.getDate() != null && !"".equals(item.getDate())) {

            String timeAgo = formatTimeAgo(item.getDate());

            TextView date = ((TextView)commentView.findViewById(R.id.gallery_item_photo_comment_created_at));
            date.setText(timeAgo);
        }

        // The avatar is drawn as the centred CSS background of a 40x40 div. It passes through
        // cssImageUrl so quotes and parentheses in the URL cannot break the style.
        String mWebContent = "<html><head></head><body style = \"padding:0px\" marginwidth=\"0\" marginheight=\"0\" leftmargin=\"0\" topmargin=\"0\">"
                           + "<div style=\"width:40px;height:40px;float:left;background-color:"
                           + " #fff;border: 0px;background-repeat:no-repeat;background-position:center center;background-image:url('"
                           + cssImageUrl(item.getUser().getAvatar()) + "');\"></div></body></html>";

        holder.webView.getSettings().setJavaScriptEnabled(true);
        // The WebView is cleared and blanked before loadData, so no earlier content remains
        // underneath the new avatar.
        holder.webView.clearView();
        holder.webView.removeAllViews();
        holder.webView.loadUrl("about:blank");
        holder.webView.loadData(mWebContent, "text/html", "utf-8");

        String author = item.getUser().getUname();

        // Boxing the row's user id and calling equals means a null session id simply fails the
        // match, where unboxing would throw.
        if (Integer.valueOf(item.getUser().getId()).equals(Session.getInstance().getCurrentUser().getId())) {

            author = "You";
        }

        holder.titleView.setText(author);

        return commentView;

    }

    /**
     * Builds a comment row the same way as createCommentView but leaves the like state alone. The
     * delete button is visible and wired only when commentsEditable is true at build time, so rows
     * built earlier keep their old state.
     */
    View createMessageView(Comment item) {

        ViewHolder holder = null;

        View commentView = LayoutInflater.from(this).inflate(R.layout.gallery_item_comment, null);

        commentView.setClickable(true);
        commentView.setOnClickListener(new VideoItemClickListener(this, item));

        holder = new ViewHolder();
        holder.webView = (WebView)commentView.findViewById(R.id.gallery_item_avatar);
        holder.titleView = (TextView)commentView.findViewById(R.id.gallery_item_user_name);
        holder.descriptionView = (TextView)commentView.findViewById(R.id.gallery_item_comment_body);

        String mWebContent = "<html><head><meta name=\"viewport\" content=\"target-densitydpi=device-dpi, user-scalable=no,initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, width=device-width\" /></head><body style = \"padding:0px\" marginwidth=\"0\" marginheight=\"0\" leftmargin=\"0\" topmargin=\"0\">"
                           + "<div style=\"width:40px;height:40px;float:left;background-color:"
                           + " #fff;border: 0px;background-repeat:no-repeat;background-position:center center;background-image:url('"
                           + cssImageUrl(item.getUser().getAvatar())
                               + "');\"></div></body></html>";

        holder.webView.getSettings().setJavaScriptEnabled(true);
        holder.webView.loadUrl("about:blank");
        holder.webView.loadData(mWebContent, "text/html", "utf-8");

        if (item.getDate() != null && !"".equals(item.getDate())) {

            String timeAgo = formatTimeAgo(item.getDate());

            TextView date = ((TextView)commentView.findViewById(R.id.gallery_item_comment_created_at));
            date.setText(timeAgo);
        }

        String author = item.getUser().getUname();

        if (Integer.valueOf(item.getUser().getId()).equals(Session.getInstance().getCurrentUser().getId())) {

            author = "You";
        }

        holder.titleView.setText(author);
        holder.descriptionView.setText(item.getBody());

        Button deleteCommentButton = (Button) commentView.findViewById(R.id.gallery_item_comment_delete_button);

        if (commentsEditable) {

            deleteCommentButton.setOnClickListener(new ItemDialogClickListener(this, item));
            deleteCommentButton.setVisibility(View.VISIBLE);
        }
        else {

            deleteCommentButton.setVisibility(View.GONE);
        }

        return commentView;
    }

    // update server with new comment...
    private void postComment() {

        // Whitespace-only text counts as empty, and only shows a toast. Offline posts
        // InvokeRunnable. Otherwise a dialog is shown and UserProfileUploadThread starts.
        if ("".equals(commentText.trim())) {

            runOnUiThread(new ShowStringToastTask(this));
        }
        else if (!NetworkUtils.isNetworkAvailable(this)) {

            runOnUiThread(new InvokeRunnable(this));
        }
        else { // network is available

            progressDialog = ProgressDialog.show(this, "", getString(R.string.gallery_network_communication), false, true);

            (new UserProfileUploadThread(this)).start();
        }
    }

    final void refreshItem() {

        if (!NetworkUtils.isNetworkAvailable(this)) {

            showNetworkError();
        }
        else {

            // The same offline check and dialog as the other actions, then UserCheckThread runs.
            progressDialog = ProgressDialog.show(this, "", getString(R.string.gallery_network_communication), false, true);

            (new UserCheckThread(this)).start();
        }
    }

    private void reportItem(String reportType) {

        if (!NetworkUtils.isNetworkAvailable(this)) {

            showNetworkError();
        }
        else {

            // reportType is the button number, as a string, from onClick, handed to
            // TaggedCheckThread unchanged.
            progressDialog = ProgressDialog.show(this, "", getString(R.string.gallery_network_communication), false, true);

            (new TaggedCheckThread(this, reportType)).start();
        }
    }

    private void deleteItem() {

        // Shows the delete-progress message, then starts ImageDownloadThread.
        progressDialog = ProgressDialog.show(this, "", getString(R.string.gallery_delete_item), false, true);

        (new ImageDownloadThread(this)).start();
    }

    private void openShareDialog() {

        Intent mEditIntent = new Intent(this, GalleryItemShareDialogActivity.class);
        mEditIntent.putExtra("itemId", itemId);
        // Dereferences galleryItem, so this must only run after a successful load.
        mEditIntent.putExtra("userId", galleryItem.getUser().getId());

        startActivity(mEditIntent);
    }

    private void openEditActivity() {

        // Edits are tied to itemId and the current category. The result comes back through
        // onActivityResult.
        Intent mEditIntent = new Intent(this, GalleryItemEditActivity.class);
        // Request code 2 triggers reloadGalleryItem in onActivityResult when the result is
        // RESULT_OK.
        mEditIntent.putExtra("picsInGalleryCategory", currentCategory);
        mEditIntent.putExtra("itemId", itemId);
        startActivityForResult(mEditIntent, 2);
    }

    void openSaveExport(String fileUri) {

        // Reuses and changes this activity's own intent. Its extras go along, the data becomes the
        // parsed file URI, and showPicsin is forced to false.
        Intent mintent = getIntent();
        mintent.addCategory(Intent.CATEGORY_DEFAULT);
        mintent.setClassName(getPackageName(), "com.taldetor.android.ui.share.SaveExportActivity");
        mintent.setData(Uri.parse(fileUri));
        mintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                     | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        mintent.putExtra("picsInGalleryCategory", currentCategory);
        mintent.putExtra("showPicsin", false);

        startActivity(mintent);
    }

    final void showNetworkError() {

        // Posting through runOnUiThread lets worker threads call this directly.
        runOnUiThread(new HandlerPostRunnable(this));
    }

    private void editLoginName() {

        // Reuses this activity's intent. REORDER_TO_FRONT brings an existing editor instance
        // forward instead of creating another.
        Intent intentMain = getIntent();
        intentMain.setClassName(getPackageName(), "com.taldetor.android.api.activity.UserLoginNameEditActivity");
        intentMain.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        startActivity(intentMain);
    }

    void deleteComment(Comment item) {

        if (!NetworkUtils.isNetworkAvailable(this)) {

            showNetworkError();
        }
        else {

            // A null comment is ignored silently, with no dialog and no thread.
            if (item != null) {
                progressDialog = ProgressDialog.show(this, "", getString(R.string.gallery_network_communication), false, true);
                (new ProfileShareThread(this, item)).start();
            }
        }

    }

    void openUserProfile(garteto.model.User user) {

        if (!NetworkUtils.isNetworkAvailable(this)) {

            showNetworkError();
        }
        else if (Session.getInstance().getCurrentUser().isLoggedIn()) {

            if (Session.getInstance().getCurrentUser().getUname().startsWith("player_")) {

                AppLog.warn(TAG, "Login name needs editing!");
                editLoginName();

            }
            else {


                // put dto into the map and in later view call the dto
                garteto.model2.User userObj = new garteto.model2.User();

                // A null user means the item's owner, which requires galleryItem to be loaded.
                if (user == null) {

                    user = galleryItem.getUser();
                }

                // The old model user is copied field by field into a model2 User and stored in the
                // session attributes under "userKey". The intent itself carries only the "from"
                // extra for that user.
                userObj.setId(Integer.valueOf(user.getId()));
                userObj.setAvatar(user.getAvatar());
                userObj.setUname(user.getUname());
                userObj.setName(user.getName());
                userObj.setSocialType(user.getSocialType());

                Session.getInstance().getAttributes().put("userKey", userObj);

                Intent intent = getIntent();
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.putExtra("from", GalleryItemActivity.class.getName());
                intent.setClassName(getPackageName(), "com.taldetor.android.api.activity.UserPublicProfileActivity");

                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                startActivity(intent);
            }
        }
        else {

            startLoginActivity();
        }
    }

    /**
     * Tags are shown with a "Tags:  " prefix. A null item or null or empty tags hide the whole
     * tags frame.
     */
    final void updateTags() {

        if (galleryItem != null && (galleryItem.getTags() != null && !galleryItem.getTags().equals(""))) {

            final TextView tagLayout = (TextView) findViewById(R.id.gallery_item_tags);

            tagLayout.setText("Tags:  " + galleryItem.getTags());

            findViewById(R.id.gallery_item_tags_frame).setVisibility(View.VISIBLE);
        }
        else {

            findViewById(R.id.gallery_item_tags_frame).setVisibility(View.GONE);
        }
    }

    /**
     * An address that is not empty shows the frame. The coordinates then decide the icon and
     * whether the frame is clickable. A parse failure or empty address hides it. A null location
     * leaves the frame as it was.
     */
    final void updateLocation() {

        if (galleryItem != null) {

            if (galleryItem.getLocation() != null) {

                try {

                    GeoLocation geoLoc = new GeoLocation(galleryItem.getLocation());

                    String address = formatAddress(geoLoc);

                    if (geoLoc != null && !address.equals("")) {

                        if (!hasLocation(geoLoc)) {

                            findViewById(R.id.location_icon).setBackgroundResource(R.drawable.ico_nothing);
                        }
                        else {

                            findViewById(R.id.location_icon).setBackgroundResource(R.drawable.notification_icon_loc_selector);
                            locationLayout.setOnClickListener(this);
                        }

                        locationText.setText(address);
                        locationLayout.setVisibility(View.VISIBLE);
                    }
                    else {

                        locationLayout.setVisibility(View.GONE);
                    }
                }
                catch (JSONException e) {

                    e.printStackTrace();
                    locationLayout.setVisibility(View.GONE);
                }
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back sets the result from resultChanged and finishes, then still passes the key on to
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            AppLog.info(TAG, "Finishing ...");
            if (resultChanged == 0) {
                setResult(4540);
            }
            else {
                setResult(Activity.RESULT_CANCELED);
            }
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }

    private void readIntentExtras() {

        Intent _intent = getIntent();
        if(_intent != null) {

            // itemId is assigned only when the extra is present. The 0 fallback in getIntExtra
            // applies only to a present extra of another type.
            if (_intent.hasExtra("itemId")) {
                itemId = _intent.getIntExtra("itemId", 0);
                AppLog.info(TAG, "onCreate() - itemId: " + itemId);
            } else {
                new ErrorCodeException(String.valueOf(R.string.gallery_error_occured));
            }

            if (_intent.hasExtra("picsInGalleryCategory")) {
                currentCategory = _intent.getStringExtra("picsInGalleryCategory");
                AppLog.info(TAG, "onCreate() - currentCategory: " + currentCategory);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        super.onActivityResult(requestCode, resultCode, intent);

        // Only RESULT_OK results are handled. Cancelled results from any request are ignored.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case 1:
                    if (intent.hasExtra("itemTags")) {
                        // The "itemTags" string goes to GalleryItemTagsThread.
                        new GalleryItemTagsThread(this, intent.getStringExtra("itemTags")).start();
                    }
                    break;
                case 2:
                    // The progress dialog is shown before the reload.
                    UpdateDialogs.showDialogSafely(this, progressDialog);
                    // view needs update
                    new GalleryItemReloadThread(this).start();
                    break;
                case 4540:
                    // The "path" extra is forwarded, with category "camera", to
                    // GalleryUploadActivity using this activity's reused intent. When offline, the
                    // network error is shown instead.
                    if (intent != null) {
                        final String pathPng = intent.getExtras().getString("path");
                        if (NetworkUtils.isNetworkAvailable(this)) {
                            final Intent cameraGalleryIntent = getIntent();
                            cameraGalleryIntent.addCategory(Intent.CATEGORY_DEFAULT);
                            cameraGalleryIntent.setClass(this, GalleryUploadActivity.class);
                            cameraGalleryIntent.putExtra("picsInGalleryCategory", "camera");
                            cameraGalleryIntent.putExtra("path", pathPng);

                            startActivity(cameraGalleryIntent);

                        } else {
                            AppLog.info(AppLog.TAG, "Network error occurred");
                            showNetworkError();
                        }
                    }

                    break;
            }
        }
    }

    /**
     * Blocking tag update. The input is lowercased, and the owner JSON uses "" for a missing name,
     * avatar or profile URL, with social_type fixed to "si". On success the new string replaces
     * the item's tags, an event is tracked, the UI is refreshed, recent tags are saved, and the
     * dialog is dismissed. A false return does nothing further.
     */
    final void addTags(String addTag) {

        UpdateDialogs.showDialogSafely(this, progressDialog);
        addTag = addTag.toLowerCase();

        try {
            User user = galleryItem.getUser();
            JSONObject owner = new JSONObject();
            owner.put("id", user.getId());
            owner.put("name", user.getName() == null ? "" : user.getName());
            owner.put("uname", user.getUname());
            owner.put("avatar", user.getAvatar() == null ? "" : user.getAvatar());
            owner.put("profile_url", user.getProfileUrl() == null ? "" : user.getProfileUrl());
            owner.put("social_type", "si");

            if (ItemApi.updateItemTags(galleryItem.getId(), addTag, owner)) {
                Analytics.getTracker(this).trackEvent("gallery", "tags", "tags", 1);
                galleryItem.setTags(addTag);
                runOnUiThread(new ItemUiUpdateRunnable(this));
                IntentHelper.saveRecentTags(getString(R.string.gallery_camera_path) + "/cache", addTag);
                UpdateDialogs.dismissDialogSafely(this, progressDialog);
            }

        }
        catch (JSONException e) {

            e.printStackTrace();
        }
        catch (ErrorCodeException e) {

            e.printStackTrace();
            // API failure finishes through FinishWithMessageRunnable. A JSONException is only
            // printed.
            runOnUiThread(new FinishWithMessageRunnable(this));
        }
    }

    @Override
     protected Dialog onCreateDialog(int id) {

        Dialog dialog;
        switch(id) {
        case DIALOG_CONFIRM_DELETE:
            dialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.gallery_delete_picture))
                .setNegativeButton(getResources().getString(R.string.gallery_cancel), new DialogCancelClickListener(this))
                .setPositiveButton(getResources().getString(R.string.gallery_ok), new ActionDialogListener(this))
                .create();
            break;
        case DIALOG_ALREADY_REPORT:
            // The report view is inflated and its five buttons are wired to onClick once, because
            // showDialog caches the dialog after the first creation.
            LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View reportContent  = mInflater.inflate(R.layout.gallery_item_show_report_abuse, null);

            reportContent.findViewById(R.id.galery_item_report_abuse_1).setOnClickListener(this);
            reportContent.findViewById(R.id.galery_item_report_abuse_2).setOnClickListener(this);
            reportContent.findViewById(R.id.galery_item_report_abuse_3).setOnClickListener(this);
            reportContent.findViewById(R.id.galery_item_report_abuse_4).setOnClickListener(this);
            reportContent.findViewById(R.id.galery_item_report_abuse_5).setOnClickListener(this);

            dialog = new AlertDialog.Builder(this)
                .setTitle("Report abuse").setIcon(R.drawable.icon)
                .setView(reportContent)
                .create();
            break;
        case DIALOG_CONFIRM_CLEAR_PENDING_SAVE:
            dialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.gallery_delete_picture))
                .setNegativeButton(getResources().getString(R.string.gallery_cancel), new ClearPendingDialogListener(this))
                .setPositiveButton(getResources().getString(R.string.gallery_ok), new ConfirmDialogListener(this))
                .create();
            break;
        default:
            dialog = super.onCreateDialog(id);
            break;
        }
        return dialog;
    }
}
