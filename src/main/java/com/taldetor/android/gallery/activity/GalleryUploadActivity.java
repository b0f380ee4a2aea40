/*
 * Runs the screen where a user confirms and sends one picture, given by the path extra, to the
 * gallery service, after choosing an album, tags, a place, a description and the services to
 * cross-post to. onCreate checks the launching intent, refuses an item code already recorded as
 * uploaded, wires the views and starts account checks and a refresh thread. Each picker screen it
 * opens reports back through onActivityResult, which stores the choice in a field and redraws the
 * matching row on the UI thread. upload reads those fields, sends the item with ItemApi, records
 * the item code and id in shared preferences, finishes the activity and then starts the chosen
 * cross-posts. Facebook account selection is kept twice, as a list of indexes and as a 'checked'
 * flag on each account object, and an account is posted to only when both agree.
 */
package com.taldetor.android.gallery.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldetor.android.AppLog;
import com.taldetor.android.R;
import com.taldetor.android.activity.BaseActivity;
import com.taldetor.android.dropbox.DropboxAuthHelper;
import com.taldetor.android.facebook.activity.FacebookAccounts;
import com.taldetor.android.facebook.activity.FacebookPoster;
import com.taldetor.android.flickr.AuthChecker;
import com.taldetor.android.picasa.PicasaAuthHelper;
import com.taldetor.android.twitter.TwitterSessionManager;

import java.io.FileInputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import garteto.model2.User;
import garteto.ads.AdConfig;
import garteto.api.ItemApi;
import garteto.fault.ErrorCodeException;
import garteto.social.IntentHelper;
import garteto.social.SearchTags;
import garteto.account.Session;
import garteto.util.Analytics;
import garteto.util.BitmapUtils;
import garteto.util.DeviceUtils;
import garteto.util.DialogUtils;
import garteto.util.NetworkUtils;
import garteto.util.ResManager;
import garteto.util.RewardedAds;
import garteto.util.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GalleryUploadActivity extends BaseActivity implements View.OnClickListener, SearchTags {
    /**
     * Log prefix made of the simple class name followed by ' - '.
     */
    private static String TAG = new StringBuilder(String.valueOf(GalleryUploadActivity.class.getSimpleName())).append(" - ").toString();

    // request codes
    private static final int ALBUM_RESULT_OK = 114;
    /**
     * Request codes are passed to startActivityForResult and matched in onActivityResult; 111 is
     * used for the login-name and terms screens and has no case there, so when those return only
     * the progress dialog is dismissed.
     */
    private static final int COMMENT_RESULT_OK = 111;
    private static final int STREAM_RESULT_OK = 115;
    private static final int LOCATION_RESULT_OK = 113;
    /**
     * Used only by login(); a successful result shows a toast and reloads the avatar.
     */
    private static final int LOGIN_RESULT_OK = 4538;
    private static final int MAP_RESULT_OK = 116;
    private static final int TAG_RESULT_OK = 112;

    //preferences
    private SharedPreferences prefs;

    //Views
    Activity activity = this;
    /**
     * View references are set in onCreate only on the path that inflates the layout; when onCreate
     * returns early for a duplicate item they stay null.
     */
    TextView placeView = null;
    TextView locationView = null;
    WebView webView = null;
    ImageView imageView = null;
    private Bitmap thumbnail = null;
    EditText descriptionEdit = null;
    Button submitButton = null;
    //values
    private String category = null;
    /**
     * Local file of the picture; onCreate requires it, loadThumbnail decodes it, upload sends it,
     * and it is handed to the Picasa, Dropbox, Twitter and Flickr posting paths.
     */
    private String path = null;
    /**
     * Token and app id come from the launching intent; the Facebook session check in
     * connectAccounts runs only when both are present.
     */
    private String fbToken = null;
    private String fbAppId = null;
    //status
    String description = "";
    /**
     * A single progress dialog is reused for the loading and uploading messages; onActivityResult
     * dismisses it for every returned result.
     */
    ProgressDialog progressDialog = null;
    /**
     * Place details filled by the location and map pickers and sent unchanged with the upload; it
     * starts empty, so an upload without a chosen place sends an empty object.
     */
    private JSONObject placeInfo = new JSONObject();
    /**
     * Sent lower-cased as the upload type; nothing in this class changes it from photo.
     */
    private String uploadType = "photo";
    /**
     * An empty string means no album or no tags; updateAlbumView and updateTagsView show the 'off'
     * icon in that case.
     */
    private String albumName = "";
    private String tags = "";
    /**
     * Accounts loaded by connectAccounts, each a JSON object that carries an accessToken and may
     * carry a 'checked' flag.
     */
    JSONArray fbAccounts = null;
    /**
     * Positions in fbAccounts chosen for posting; onPostCreate sets it to every position, and the
     * post-to screen's list replaces it in onActivityResult.
     */
    private ArrayList checkedIndexes = new ArrayList();
    private FacebookAccounts facebookAccounts = null;
    /**
     * Cross-post choices, all false until the post-to screen returns; upload acts on each one
     * after a successful gallery upload.
     */
    boolean postToPicasa = false;
    boolean postToTwitter = false;
    boolean postToDropbox = false;
    boolean postToFlickr = false;
    boolean postToFacebook = false;
    /**
     * Identifies the item being uploaded; a successful upload stores it under
     * upload_item_code_key, and onCreate refuses to open the form again for the same code.
     */
    private String itemCode = null;

    /**
     * Requires the picsInGalleryCategory and path extras and throws IllegalStateException when
     * either is missing; the other extras are optional. It first compares itemCode with the code
     * stored by the last successful upload. On a match it shows an info dialog, sets result 1 and
     * finishes. Otherwise it inflates the layout, restores the safe-content checkbox, attaches the
     * listeners and starts the account checks. It then shows the loading dialog and starts
     * GalleryUploadRefreshThread.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.gen_loading_msg));
        progressDialog.setCancelable(true);
        try {
            // Tracking failures are printed and ignored, so they cannot stop the screen from
            // opening.
            Analytics.getInstance(getApplicationContext()).trackEvent("picsIn_gallery_upload");
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = getIntent();
        if (intent.hasExtra("picsInGalleryCategory")) {
            this.category = intent.getStringExtra("picsInGalleryCategory");
            AppLog.debug(TAG, "onCreate() - picsInGalleryCategory: " + this.category);
            if (intent.hasExtra("path")) {
                this.path = intent.getStringExtra("path");
                AppLog.debug(TAG, "onCreate() - path: " + this.path);
                if (intent.hasExtra("fbToken")) {
                    this.fbToken = intent.getStringExtra("fbToken");
                    AppLog.debug(TAG, "onCreate() - fbToken received");
                }
                if (intent.hasExtra("fbAppId")) {
                    this.fbAppId = intent.getStringExtra("fbAppId");
                    AppLog.debug(TAG, "onCreate() - fbAppId: " + this.fbAppId);
                }
                if (intent.hasExtra("itemCode")) {
                    this.itemCode = intent.getStringExtra("itemCode");
                    AppLog.debug(TAG, "onCreate() - uploadItemCode: " + this.itemCode);
                }
                // The preferences file name is 'sinPref_' followed by the app_name_short string
                // resource.
                this.prefs = getSharedPreferences(new StringBuilder("sinPref_").append(getString(ResManager.getStringId(getApplicationContext(), "app_name_short"))).toString(), 0);
                // This is null when nothing has been uploaded yet. A null itemCode never matches,
                // since equals(null) is false, so items without a code are never blocked.
                String uploadedItemCode = this.prefs.getString("upload_item_code_key", null);
                // the same item was already uploaded
                if ((uploadedItemCode == null || !uploadedItemCode.equals(this.itemCode) ? 0 : 1) != 0) {
                    // The item was already uploaded: the user is told so and the activity leaves
                    // with result 1 instead of showing the form.
                    Intent dlgIntent = new Intent();
                    dlgIntent.addCategory("android.intent.category.DEFAULT");
                    dlgIntent.setClassName(getPackageName(), "com.taldetor.android.activity.InfoDialogActivity");
                    dlgIntent.putExtra("title", "PhotoShare Upload");
                    dlgIntent.putExtra("desc", "");
                    dlgIntent.putExtra("message", getString(R.string.gen_item_uploaded_message));
                    startActivity(dlgIntent);
                    setResult(1);
                    finish();
                    return;
                }
                // The checkbox starts checked unless an earlier successful upload saved it
                // unchecked under enable_safe_content_key.
                setContentView(R.layout.gallery_upload_info_page);
                ((CheckBox) findViewById(R.id.uploadSafeContent)).setChecked(this.prefs.getBoolean("enable_safe_content_key", true));
                this.placeView = (TextView) findViewById(R.id.placeView);
                this.locationView = (TextView) findViewById(R.id.locationView);
                this.webView = (WebView) findViewById(R.id.imageWebView);
                this.imageView = (ImageView) findViewById(R.id.imageView);
                this.descriptionEdit = (EditText) findViewById(R.id.uploadDescEdit);
                this.submitButton = (Button) findViewById(R.id.uploadSubmitButton);
                this.webView.getSettings().setJavaScriptEnabled(true);
                this.descriptionEdit.addTextChangedListener(new CommentWatcher(this));
                this.submitButton.setOnClickListener(new GalleryUploadSubmitListener(this));
                findViewById(R.id.cancel_tags_button).setOnClickListener(this);
                findViewById(R.id.choose_location_button).setOnClickListener(this);
                findViewById(R.id.choose_album_button).setOnClickListener(this);
                findViewById(R.id.choose_post_to_button).setOnClickListener(this);
                // Account checks run before the loading dialog and the refresh thread, and they
                // end by drawing the post-to rows from the initial flags.
                connectAccounts();
                this.progressDialog.setMessage(getString(R.string.gen_loading_msg));
                DialogUtils.showDialog(this, this.progressDialog);
                new GalleryUploadRefreshThread(this).start();
                findViewById(R.id.cancel_upload_button).setOnClickListener(new BackClickListener(this));
                return;
            }
            // Reached when the category extra is present but the path extra is not.
            throw new IllegalStateException();
        }
        throw new IllegalStateException();
    }

    /**
     * Runs after onCreate, by which time connectAccounts has loaded fbAccounts, and marks every
     * account as chosen. The flag is set on each object, and each position is added to
     * checkedIndexes even when setting the flag fails. When onCreate returned early for a
     * duplicate item, or account loading threw, fbAccounts is null and nothing is selected.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // all known facebook accounts are checked by default
        if (this.fbAccounts != null) {
            for (int i = 0; i < this.fbAccounts.length(); i++) {
                try {
                    this.fbAccounts.getJSONObject(i).put("checked", true);
                }
                catch (Exception e) {
                }
                this.checkedIndexes.add(Integer.valueOf(i));
            }
        }
    }

    /**
     * Loads the stored Facebook accounts and starts each service's credential check, giving each
     * helper a callback bound to this activity. The Facebook session check runs only when both the
     * token and the app id are set, and it receives the account count taken just after loading. An
     * exception in the Facebook part is printed, and the other services are still checked. The
     * Dropbox and Flickr helpers get their key and secret from string resources. onActivityResult
     * calls this again when the post-to screen reports a Facebook connection but no accounts are
     * loaded.
     */
    private void connectAccounts() {
        try {
            this.facebookAccounts = new FacebookAccounts(this, this.fbAppId);
            this.fbAccounts = this.facebookAccounts.loadAccounts();
            int len = this.fbAccounts.length();
            if (!(this.fbToken == null || this.fbAppId == null)) {
                FacebookPoster connector = new FacebookPoster(this, this.fbAppId, this.fbToken);
                connector.setListener(new FacebookPostCallback(this, connector, len));
                connector.checkSession();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        if (getString(R.string.dropbox_consumer_key) != null && getString(R.string.dropbox_consumer_secret) != null) {
            DropboxAuthHelper dropboxManager = new DropboxAuthHelper(this, getString(R.string.dropbox_consumer_key), getString(R.string.dropbox_consumer_secret));
            dropboxManager.setCallback(new DropboxCallback(this));
            dropboxManager.authenticate();
        }
        PicasaAuthHelper picasaManager = new PicasaAuthHelper(this);
        picasaManager.setListener(new PicasaCallback(this));
        picasaManager.checkCredentials();
        if (getString(R.string.flickrKey) != null && getString(R.string.flickrSecret) != null) {
            AuthChecker flickrManager = new AuthChecker(this, getString(R.string.flickrKey), getString(R.string.flickrSecret));
            flickrManager.setCallback(new FlickrCallback(this));
            flickrManager.verifyAuth();
        }
        TwitterSessionManager twitterManager = new TwitterSessionManager(this);
        twitterManager.setListener(new TwitterCallback(this));
        twitterManager.checkAuthState();
        updatePostToViews();
    }

    /**
     * Fetches the current user's record with ItemApi.getUser. For a real user name it builds a
     * small HTML page showing the avatar and passes it, with the user, to UploadPageLoadTask
     * through runOnUiThread, so this method can be called from any thread. Nothing happens when
     * there is no current user or id, or when the name is null or starts with player_ or
     * picsinfan, the placeholder names upload substitutes. An ErrorCodeException whose message
     * contains 'correct' hides the progress dialog through UploadHideProgressTask; every other
     * failure is only printed.
     */
    final void loadUserAvatar() {
        try {
        	if(Session.getInstance().getCurrentUser() != null && Session.getInstance().getCurrentUser().getId()!=null) {
	            garteto.model.User user = ItemApi.getUser(Session.getInstance().getCurrentUser().getId());
	            if (!(user == null || user.getUsername() == null || user.getUsername().startsWith("player_") || user.getUsername().startsWith("picsinfan"))) {
	                AppLog.debug(TAG, "user avatar = " + user.getAvatar());
	                // The avatar value is HTML-encoded before it goes into the img src attribute,
	                // and String.valueOf turns a null avatar into the text null instead of
	                // failing; the page is a fixed 35 by 35 pixel box with no margins.
	                String html = new StringBuilder(String.valueOf("<html><head><meta name=\"viewport\" content=\"target-densitydpi=device-dpi, user-scalable=no,initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, width=device-width\" /></head><body style = \"padding:0px\" marginwidth=\"0\" marginheight=\"0\" leftmargin=\"0\" topmargin=\"0\"><div style=\"width:35px;height:35px;float:left;background-color: #fff;border: 0px;background-repeat:no-repeat;background-position:center center;\"><img src='")).append(TextUtils.htmlEncode(String.valueOf(user.getAvatar()))).append("' style=\"width:35px;height:35px;border:0px;\" /></div></body></html>").toString();
	                runOnUiThread(new UploadPageLoadTask(this, user, html));
	            }
        	}
        }
        catch (ErrorCodeException e) {
            e.printStackTrace();
            if (e.getMessage().contains("correct")) {
                try {
                    runOnUiThread(new UploadHideProgressTask(this));
                }
                catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    /**
     * Shows the tag text and the 'on' icon when tags are set; for null or empty tags it clears the
     * text and shows the 'off' icon. This method only ever makes the tag editor button visible and
     * never hides it.
     */
    final void updateTagsView() {
        if (this.tags == null || this.tags.equals("")) {
            ((TextView) findViewById(R.id.tags_text)).setText("");
            ((Button) findViewById(R.id.tags_status_button)).setBackgroundResource(R.drawable.ico_back_x);
            return;
        }
        findViewById(R.id.cancel_tags_button).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tags_text)).setText(this.tags);
        ((Button) findViewById(R.id.tags_status_button)).setBackgroundResource(R.drawable.ico_back_x_on);
    }

    /**
     * Follows the same pattern as updateTagsView for the chosen album name, but does not change
     * any button's visibility.
     */
    final void updateAlbumView() {
        if (this.albumName == null || this.albumName.equals("")) {
            ((TextView) findViewById(R.id.add_to_album_text)).setText("");
            ((Button) findViewById(R.id.album_status_button)).setBackgroundResource(R.drawable.ico_back_x);
            return;
        }
        ((TextView) findViewById(R.id.add_to_album_text)).setText(this.albumName);
        ((Button) findViewById(R.id.album_status_button)).setBackgroundResource(R.drawable.ico_back_x_on);
    }

    /**
     * Shows the label of each selected service and hides the others, driven only by the five
     * postTo flags.
     */
    final void updatePostToViews() {
        // The status icon turns "on" when at least one service is selected.
        findViewById(R.id.facebook_post_text).setVisibility(this.postToFacebook ? View.VISIBLE : View.GONE);
        findViewById(R.id.twitter_post_text).setVisibility(this.postToTwitter ? View.VISIBLE : View.GONE);
        findViewById(R.id.google_post_text).setVisibility(this.postToPicasa ? View.VISIBLE : View.GONE);
        findViewById(R.id.dropbox_post_text).setVisibility(this.postToDropbox ? View.VISIBLE : View.GONE);
        findViewById(R.id.flickr_post_text).setVisibility(this.postToFlickr ? View.VISIBLE : View.GONE);
        if (this.postToFacebook || this.postToTwitter || this.postToPicasa || this.postToDropbox || this.postToFlickr) {
            findViewById(R.id.post_to_status_button).setBackgroundResource(R.drawable.ico_back_x_on);
        } else {
            findViewById(R.id.post_to_status_button).setBackgroundResource(R.drawable.ico_back_x);
        }
    }

    /**
     * Reuses the incoming intent, so its extras (category, path and so on) are passed on.
     * The result comes back as 111, which onActivityResult does
     * not act on.
     */
    private void editLoginName() {
        Intent i = getIntent();
        i.setClassName(getPackageName(), "com.taldetor.android.api.activity.UserLoginNameEditActivity");
        i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivityForResult(i, COMMENT_RESULT_OK);
    }

    /**
     * Like editLoginName, this reuses the launching intent with its extras and waits on request
     * code 111, so only the progress dialog is dismissed when it returns.
     */
    private void agreeTerms() {
        Intent i = getIntent();
        i.setClassName(getPackageName(), "com.taldetor.android.api.activity.TermsOfServiceAgreementActivity");
        i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivityForResult(i, COMMENT_RESULT_OK);
    }

    /**
     * Checks its preconditions in this order: network, a logged-in user, a user name that does not
     * start with player_ (otherwise the name editor opens), and the terms_agreed config flag
     * (otherwise the terms screen opens). A logged-out user is sent to login, and with no network
     * the network error is shown. Only when all checks pass does it upload, blocking on
     * ItemApi.uploadItem while the progress dialog shows. Any exception ends the activity with
     * result 0.
     */
    final void upload(boolean safeContent) {
        try {
            if (NetworkUtils.isNetworkAvailable(this)) {
                if (Session.getInstance().getCurrentUser().isLoggedIn()) {
                    if (Session.getInstance().getCurrentUser().getUsername().startsWith("player_")) {
                        AppLog.warn(TAG, "Login name needs editing!");
                        editLoginName();
                    } else if (!Session.getInstance().getConfig().getJson().optBoolean("terms_agreed")) {
                        AppLog.warn(TAG, "User Login name is invalid!");
                        agreeTerms();
                    } else {
                        this.progressDialog.setMessage(getString(R.string.gen_uploading_mgs));
                        DialogUtils.showDialog(this, this.progressDialog);
                        User user = Session.getInstance().getCurrentUser();
                        JSONObject userJson = new JSONObject();
                        userJson.put("id", user.getId());
                        // uname falls back to picsinfan when the name is null or starts with
                        // player_, and the other text fields fall back to empty strings, so none
                        // of them holds null in the JSON.
                        userJson.put("uname", !(user.getUsername() == null || user.getUsername().startsWith("player_")) ? user.getUsername() : "picsinfan");
                        userJson.put("name", user.getName() == null ? "" : user.getName());
                        userJson.put("avatar", user.getAvatar() == null ? "" : user.getAvatar());
                        userJson.put("profile_url", user.getProfileUrl() == null ? "" : user.getProfileUrl());
                        userJson.put("social_type", "si");
                        userJson.put("type", "IMG");
                        // The gallery flag is the inverse of the checkbox: checked sends 0 and
                        // unchecked sends 1.
                        int toGallery = ((CheckBox) findViewById(R.id.uploadSafeContent)).isChecked() ? 0 : 1;
                        String id = null;
                        HashMap resultMap = ItemApi.uploadItem(userJson, Session.getInstance().getApplication().getId(), this.albumName, this.description, this.tags, safeContent, this.uploadType.toLowerCase(), this.path, toGallery, this.placeInfo);
                        DialogUtils.dismissDialog(this, this.progressDialog);
                        String status = null;
                        // The rewarded ad is requested whenever ads are enabled, whether or not
                        // the upload succeeded.
                        if (AdConfig.isEnabled()) {
                            RewardedAds.showRewardedFullScreen("share_by_picsin", this, 5);
                        }
                        // The success value is compared as a string; a missing key or any other
                        // value leaves both status and id null.
                        if ("true".equals((String) resultMap.get("success"))) {
                            status = "true";
                            id = (String) resultMap.get("itemId");
                        }
                        // Preferences are written only when there is an item id; the stored item
                        // code is what onCreate checks later to block a second upload of the same
                        // item.
                        if (id != null) {
                            this.prefs.edit().putBoolean("enable_safe_content_key", ((CheckBox) findViewById(R.id.uploadSafeContent)).isChecked()).commit();
                            this.prefs.edit().putString("upload_item_code_key", this.itemCode).commit();
                            this.prefs.edit().putString("upload_item_id", id).commit();
                        }
                        // finish() only schedules the activity to close, so the lines below still
                        // run and the cross-posts start after the result has been set.
                        if ("true".equals(status)) {
                            IntentHelper.saveRecentTags(new StringBuilder(String.valueOf(getString(R.string.user_pictures_dir))).append("/cache").toString(), this.tags);
                            setResult(-1);
                            finish();
                        } else {
                            setResult(0);
                            finish();
                        }
                        // Cross-posting needs both success and an item id, because the Facebook
                        // post sends that id.
                        if (!"true".equals(status) || id == null) {
                            return;
                        }
                        // Posts the description and the item id to each chosen Facebook account
                        // using that account's own accessToken. A getJSONObject failure skips only
                        // that entry, but a missing accessToken throws to the outer handler, and
                        // the remaining posts are then skipped.
                        if (this.postToFacebook) {
                            JSONArray users = getCheckedFbAccounts();
                            for (int i = 0; i < users.length(); i++) {
                                JSONObject json = null;
                                try {
                                    json = users.getJSONObject(i);
                                }
                                catch (Exception e) {
                                }
                                if (json != null) {
                                    this.facebookAccounts.postToFeed(json.getString("accessToken"), id, this.description);
                                }
                            }
                        }
                        if (this.postToPicasa) {
                            postToPicasa();
                        }
                        if (this.postToDropbox) {
                            postToDropbox();
                        }
                        if (this.postToTwitter) {
                            postToTwitter();
                        }
                        if (this.postToFlickr) {
                            postToFlickr();
                        }
                    }
                } else {
                    login();
                }
            } else {
                showNetworkError();
            }
        }
        catch (Exception oom) {
            oom.printStackTrace();
            setResult(0);
            finish();
        }
    }

    /**
     * Passes the uploaded file's path to the Picasa activity with method post; without a network
     * it only logs.
     */
    public void postToPicasa() {
        if (NetworkUtils.isNetworkAvailable(this.activity)) {
            Intent picasaIntent = new Intent();
            picasaIntent.addCategory("android.intent.category.DEFAULT");
            picasaIntent.setClassName(getPackageName(), "com.taldetor.android.picasa.PicasaAuthAndAlbumsActivity");
            picasaIntent.putExtra("uploadedImgPath", this.path);
            picasaIntent.putExtra("method", "post");
            startActivity(picasaIntent);
        } else {
            AppLog.debug(AppLog.TAG, "Network error occurred");
        }
    }

    /**
     * Starts the Dropbox activity with the consumer key and secret from resources, the post method
     * and the file path; without a network it only logs.
     */
    public void postToDropbox() {
        if (NetworkUtils.isNetworkAvailable(this.activity)) {
            Intent dropboxIntent = new Intent();
            dropboxIntent.addCategory("android.intent.category.DEFAULT");
            dropboxIntent.setClassName(getPackageName(), "com.taldetor.android.dropbox.DropBoxOAuthMainActivity");
            dropboxIntent.putExtra("dropboxConsumerKey", getString(R.string.dropbox_consumer_key));
            dropboxIntent.putExtra("dropboxConsumerSecret", getString(R.string.dropbox_consumer_secret));
            dropboxIntent.putExtra("dropboxMethod", "dropboxMethodPost");
            dropboxIntent.putExtra("path", this.path);
            startActivity(dropboxIntent);
            return;
        }
        AppLog.debug(AppLog.TAG, "Network error occurred");
    }

    /**
     * Works in three steps. It uploads the file to an upload server, then asks a URL shortener for
     * a short link to a viewer page that wraps the returned image URL and the package name, and
     * then opens the Twitter activity with a tweet made of that link and fixed hashtags. Each step
     * stops without a message when its response is null, its status is not ok or its statusCode is
     * not 200. Any exception is printed and nothing is posted.
     */
    private void postToTwitter() {
        try {
            String response = NetworkUtils.uploadFile(new FileInputStream(this.path), "http://uploads.example/ups/upload.php", "=1&appName=Twitter", ".jpg");
            Log.i(TAG, "post to twitter : Upload to uploads.example Response : " + response);
            if (response != null) {
                JSONObject json = new JSONObject(response);
                boolean success = json.getString("status").equals("ok");
                if (success) {
                    // The image URL is encoded inside the viewer URL, and that whole URL is
                    // encoded again as the url parameter, so its own query string stays one value.
                    JSONObject jshort = NetworkUtils.getJson(new StringBuilder("http://short.example/my_api.php").append("?format=json&action=shorturl&url=").append(URLEncoder.encode(new StringBuilder("http://www.short.example/pic.php?url=").append(URLEncoder.encode("http://uploads.example/ups/data/Twitter/" + json.getString("imageUrl"))).append("&package=").append(getPackageName()).toString())).toString());
                    if (jshort.has("statusCode") && "200".equals(jshort.get("statusCode").toString())) {
                        String shortUrl2;
                        String shortUrl = "";
                        if (jshort.has("shorturl")) {
                            shortUrl = jshort.getString("shorturl");
                        }
                        if (shortUrl.contains("www")) {
                            shortUrl2 = "http://";
                        } else {
                            shortUrl2 = "http://www.";
                        }
                        shortUrl = new StringBuilder(String.valueOf(shortUrl2)).append(shortUrl.substring(shortUrl.indexOf(":") + 3, shortUrl.length())).toString();
                        AppLog.debug(TAG, "Twitter post shortUrl:", shortUrl);
                        Intent twitterIntent = new Intent();
                        twitterIntent.addCategory("android.intent.category.DEFAULT");
                        twitterIntent.setClassName(getPackageName(), "com.taldetor.android.twitter.TwitterOAuthActivity");
                        // CLEAR_TOP together with SINGLE_TOP reuses an existing Twitter activity
                        // in the task instead of stacking a new one.
                        twitterIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        twitterIntent.putExtra("twitterConsumer", getString(R.string.twitterKey));
                        twitterIntent.putExtra("twitterConsumerSecret", getString(R.string.twitterSecret));
                        twitterIntent.putExtra("tweet", new StringBuilder(String.valueOf(shortUrl)).append(" via PhotoShare #photoshare #photography #android").toString());
                        twitterIntent.putExtra("twitterMethod", "post");
                        startActivity(twitterIntent);
                        return;
                    }
                    return;
                }
                return;
            }
            AppLog.debug(AppLog.TAG, "Problem with uploading image on server : folder = Twitter");
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the Flickr activity with the local file path, the key and secret from resources and
     * the method uploadPhoto. Without a network it logs, and unlike the Picasa and Dropbox paths
     * it also posts UploadFieldRefreshTask to the UI thread.
     */
    private void postToFlickr() {
        if (NetworkUtils.isNetworkAvailable(this.activity)) {
            Intent flickrIntent = new Intent();
            flickrIntent.addCategory("android.intent.category.DEFAULT");
            flickrIntent.setClassName(getPackageName(), "com.taldetor.android.flickr.FlickrOAuthActivity");
            flickrIntent.putExtra("fUploadedImgUrl", this.path);
            flickrIntent.putExtra("fApiKey", getString(R.string.flickrKey));
            flickrIntent.putExtra("fApiSecret", getString(R.string.flickrSecret));
            flickrIntent.putExtra("method", "uploadPhoto");
            startActivity(flickrIntent);
            return;
        }
        AppLog.debug(AppLog.TAG, "Network error occurred");
        runOnUiThread(new UploadFieldRefreshTask(this));
    }

    /**
     * Decodes a small bitmap from path with BitmapUtils.decodeThumbnail and shows it through
     * UploadImageShowTask on the UI thread. A null path or a failed decode shows an error toast
     * and finishes. The bitmap is kept in thumbnail so that onDestroy can recycle it.
     */
    final void loadThumbnail() {
        if (this.path == null) {
        	Utils.showToast(this, R.string.gallery_generic_error);
            finish();
        } else {
            this.thumbnail = BitmapUtils.decodeThumbnail(this.path, 120, 120, 110, 110, 0);
            if (this.thumbnail == null) {
            	Utils.showToast(this, R.string.gallery_generic_error);
                finish();
            } else {
                BitmapDrawable drawable = new BitmapDrawable(this.thumbnail);
                runOnUiThread(new UploadImageShowTask(this, drawable));
            }
        }
    }

    /**
     * Network errors are always shown through UploadActivityRefreshTask on the UI thread, so
     * callers may run on any thread.
     */
    private void showNetworkError() {
        runOnUiThread(new UploadActivityRefreshTask(this));
    }

    /**
     * Reuses the launching intent, keeping its extras, adds a 'from' extra naming this class and
     * waits on request code 4538; with no network it shows the network error instead.
     */
    private void login() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            Intent mainIntent = getIntent();
            mainIntent.addCategory("android.intent.category.DEFAULT");
            mainIntent.setClassName(getPackageName(), "com.taldetor.android.api.activity.LoginActivity");
            mainIntent.putExtra("from", GalleryUploadActivity.class.getName());
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivityForResult(mainIntent, LOGIN_RESULT_OK);
            DialogUtils.dismissDialog(this, this.progressDialog);
            return;
        }
        showNetworkError();
    }

    /**
     * The drawable built in loadThumbnail wraps this bitmap, so the bitmap is recycled here and
     * then cleared, which stops it from being recycled twice.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.thumbnail != null) {
            this.thumbnail.recycle();
            this.thumbnail = null;
        }
    }

    /**
     * Dismisses the progress dialog for every returned result, then acts only when the result code
     * is -1. Each case stores the returned choice in a field and posts a task to the UI thread to
     * redraw; the login case shows a toast and reloads the avatar.
     */
    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent data) {
        super.onActivityResult(requestCode, responseCode, data);
        DialogUtils.dismissDialog(this, this.progressDialog);
        if (responseCode == -1) {
            String placeName;
            switch (requestCode) {
                case TAG_RESULT_OK /*112*/:
                    // Without an itemTags extra the current tags are kept.
                    if (data.hasExtra("itemTags")) {
                        this.tags = data.getStringExtra("itemTags");
                        runOnUiThread(new UploadReloadTask(this));
                        break;
                    }
                    break;
                case LOCATION_RESULT_OK /*113*/:
                    if (data != null) {
                        placeName = data.getExtras().getString("name");
                        // Coordinates are read as ints, and getInt returns 0 when the key is
                        // missing or holds another type.
                        int latitude = data.getExtras().getInt("lat");
                        int longitude = data.getExtras().getInt("lng");
                        String city = data.getExtras().getString("city");
                        String country = data.getExtras().getString("country");
                        try {
                            this.placeInfo.put("place", placeName);
                            this.placeInfo.put("country", country);
                            this.placeInfo.put("city", city);
                            this.placeInfo.put("longitude", longitude);
                            this.placeInfo.put("latitude", latitude);
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                        }
                        runOnUiThread(new UploadTitleUpdateTask(this, placeName));
                        break;
                    }
                    break;
                // The album name becomes null when the extra is missing, and updateAlbumView then
                // shows no album.
                case ALBUM_RESULT_OK /*114*/:
                    this.albumName = data.getExtras().getString("selectedAlbum");
                    runOnUiThread(new UploadSetupTask(this));
                    break;
                case STREAM_RESULT_OK /*115*/:
                    // A missing flag reads as false, so an incomplete result turns that service
                    // off.
                    this.postToTwitter = data.getExtras().getBoolean("postToTwitter", false);
                    this.postToDropbox = data.getExtras().getBoolean("postToDropbox", false);
                    this.postToPicasa = data.getExtras().getBoolean("postToPicasa", false);
                    this.postToFlickr = data.getExtras().getBoolean("postToFlickr", false);
                    this.postToFacebook = data.getExtras().getBoolean("postToFacebook", false);
                    boolean isFbConnected = data.getExtras().getBoolean("isFbConnected", false);
                    // Replaces the index list with the one from the post-to screen. The flags
                    // below are cleared and set again from this list, and getCheckedFbAccounts
                    // relies on both the list and the flag.
                    this.checkedIndexes = data.getExtras().getIntegerArrayList("fbUserIndexes");
                    // If the post-to screen made a Facebook connection and no accounts are loaded
                    // here, the accounts are reloaded before the flags are rebuilt.
                    if (isFbConnected && this.fbAccounts.length() == 0) {
                        connectAccounts();
                    }
                    // The flags are cleared on every account first, so an account the post-to
                    // screen dropped is no longer posted to.
                    for (int i = 0; i < this.fbAccounts.length(); i++) {
                        try {
                            this.fbAccounts.getJSONObject(i).put("checked", false);
                        }
                        catch (Exception e2) {
                        }
                    }
                    // Then each returned index is flagged; an index past the end throws inside
                    // getJSONObject and is skipped. For example, with indexes [0, 2] and three
                    // accounts, accounts 0 and 2 end up flagged and account 1 stays cleared.
                    if (this.checkedIndexes.size() > 0) {
                        for (int i = 0; i < this.checkedIndexes.size(); i++) {
                            try {
                                this.fbAccounts.getJSONObject(((Integer) this.checkedIndexes.get(i)).intValue()).put("checked", true);
                            }
                            catch (Exception e2) {
                            }
                        }
                    }
                    runOnUiThread(new UploadLoadDetailsTask(this));
                    break;
                // The list picker returns only a text name, so only the place key is overwritten;
                // any city, country and coordinates from an earlier location choice stay in
                // placeInfo.
                case MAP_RESULT_OK /*116*/:
                    placeName = data.getExtras().getString("text");
                    try {
                        this.placeInfo.put("place", placeName);
                    }
                    catch (JSONException e3) {
                        e3.printStackTrace();
                    }
                    runOnUiThread(new UploadErrorShowTask(this, placeName));
                    break;
                case LOGIN_RESULT_OK /*4538*/:
                    Utils.showToast(this, getString(R.string.gen_you_are_logged_in));
                    loadUserAvatar();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Builds the list of accounts to post to: an account is included only if its position is in
     * checkedIndexes and its object is flagged checked. With indexes [0, 2] and only account 0
     * flagged, the result holds just account 0. Bad indexes are skipped, and an index listed twice
     * adds its account twice.
     */
    private JSONArray getCheckedFbAccounts() {
        JSONArray users = new JSONArray();
        for (int i = 0; i < this.checkedIndexes.size(); i++) {
            try {
                JSONObject fbObj = this.fbAccounts.getJSONObject(((Integer) this.checkedIndexes.get(i)).intValue());
                if (fbObj.optBoolean("checked", false)) {
                    users.put(fbObj);
                }
            }
            catch (Exception e) {
            }
        }
        return users;
    }

    /**
     * Derives the positions from the flags alone by scanning every account; this is what the
     * post-to screen receives, so a position listed in checkedIndexes but not flagged is not sent.
     * An exception stops the scan and returns the positions found so far.
     */
    private ArrayList getCheckedIndexes() {
        ArrayList<Integer> indexes = new ArrayList();
        try {
            for (int i = 0; i < this.fbAccounts.length(); i++) {
                if (this.fbAccounts.getJSONObject(i).optBoolean("checked", false)) {
                    indexes.add(Integer.valueOf(i));
                }
            }
        }
        catch (Exception e) {
        }
        return indexes;
    }

    /**
     * For key code 4 it finishes with result 1 and still passes the event on to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == 4) {
            AppLog.debug(TAG, "Finishing ...");
            setResult(1);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Opens the picker for the tapped row with its own request code so that onActivityResult can
     * route the answer; any other id does nothing.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.cancel_tags_button /*2131428178*/:
                // The tag editor gets the current tags and is told not to offer location tags.
                intent = new Intent(this.activity, GalleryItemTagActivity.class);
                intent.putExtra("itemTags", this.tags);
                intent.putExtra("allowLocationTags", false);
                startActivityForResult(intent, TAG_RESULT_OK);
                return;
            case R.id.choose_location_button /*2131428181*/:
                try {
                    // SDK versions above 4 get the map activity, looked up by name with
                    // Class.forName, which throws ClassNotFoundException when the class is absent.
                    // Older versions get the location list, which answers under 116 with a place
                    // name only.
                    if (DeviceUtils.getSdkVersion() > 4) {
                        intent = new Intent();
                        intent.setClassName(getPackageName(), Class.forName("com.taldetor.android.maps.MapCompassActivity").getName());
                        startActivityForResult(intent, LOCATION_RESULT_OK);
                        return;
                    }
                    Log.d(TAG, "Your phone does not support location detection!  Use GPS detection!");
                    intent = new Intent();
                    intent.setClassName(getPackageName(), "com.taldetor.android.photo.main.LocationListActivity");
                    startActivityForResult(intent, MAP_RESULT_OK);
                    return;
                }
                catch (ClassNotFoundException e) {
                    e.printStackTrace();
                    return;
                }
            case R.id.choose_album_button /*2131428264*/:
                // The album picker gets the category from the launching intent.
                Intent i = new Intent(this.activity, GalleryChooseAlbumActivity.class);
                i.putExtra("picsInGalleryCategory", this.category);
                startActivityForResult(i, ALBUM_RESULT_OK);
                return;
            case R.id.choose_post_to_button /*2131428267*/:
                Intent streamIntent = new Intent(this.activity, GalleryUploadPostToActivity.class);
                // The post-to screen gets the positions derived from the flags, all accounts as a
                // JSON string and the five current flags, and it returns its choices under 115.
                streamIntent.putIntegerArrayListExtra("fbUserIndexes", getCheckedIndexes());
                streamIntent.putExtra("fbAccountStr", this.fbAccounts.toString());
                streamIntent.putExtra("postToPicasa", this.postToPicasa);
                streamIntent.putExtra("postToTwitter", this.postToTwitter);
                streamIntent.putExtra("postToDropbox", this.postToDropbox);
                streamIntent.putExtra("postToFlickr", this.postToFlickr);
                streamIntent.putExtra("postToFacebook", this.postToFacebook);
                startActivityForResult(streamIntent, STREAM_RESULT_OK);
                return;
            default:
                return;
        }
    }
}
