/*
 * Shows a list of upload destinations (one row per Facebook account passed in, then Picasa,
 * Twitter, Dropbox and Flickr) and lets the user sign in to each one. onCreate reads the Facebook
 * accounts and post-to flags from intent extras, starts credential checks for Picasa, Twitter,
 * Dropbox and Flickr, then builds the list through loadAccountList. The start*Auth methods launch
 * each service's sign-in activity for a result. onActivityResult then sets the matching connected
 * flag, enables the row at selectedPosition and posts a refresh to the UI thread. The connected
 * flags, userItems and selectedPosition are the state these steps share.
 */
package com.taldetor.android.gallery.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import com.taldetor.android.AppLog;
import com.taldetor.android.R;
import com.taldetor.android.dropbox.DropboxAuthHelper;
import com.taldetor.android.facebook.activity.FacebookControllerActivity;
import com.taldetor.android.flickr.AuthChecker;
import com.taldetor.android.picasa.PicasaAuthHelper;
import com.taldetor.android.twitter.TwitterSessionManager;

import java.util.ArrayList;

import garteto.util.NetworkUtils;
import garteto.account.Session;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GalleryUploadPostToActivity extends Activity {

    /**
     * Prefix for this class's log lines; the trailing separator makes messages read as "Class -
     * message".
     */
    private static String LOG_TAG = GalleryUploadPostToActivity.class.getSimpleName() + " - ";
    /**
     * Rows behind the account list, rebuilt from scratch by loadAccountList; onActivityResult
     * updates one of them through selectedPosition.
     */
    private ArrayList<UploadPostParams> userItems;
    GalleryUploadPostToAdapter accountAdapter;
    Activity activity = this;

    /**
     * Request codes sent with startActivityForResult and matched again in onActivityResult; they
     * must stay distinct so each result is credited to the right service.
     */
    private final int REQUEST_PICASA = 13;
    private final int REQUEST_TWITTER = 14;
    private final int REQUEST_DROPBOX = 15;
    private final int REQUEST_FLICKR = 16;
    private final int REQUEST_FACEBOOK = 17;

    private ProgressDialog progressDialog = null;

    /**
     * JSON array text of Facebook accounts, each object carrying a "userName" string, taken from
     * the launching intent.
     */
    private String fbAccountStr = "";
    /**
     * Indexes of selected Facebook users, replaced by the intent's list only when that extra is
     * present.
     */
    ArrayList<Integer> fbUserIndexes = new ArrayList<Integer>();
    /**
     * Post-to choices from the caller; each stays false unless its extra is present.
     */
    boolean postToPicasa = false;
    boolean postToTwitter = false;
    boolean postToDropbox = false;
    boolean postToFlickr = false;
    boolean postToFacebook = false;

    /**
     * Sign-in state per service, passed into the list rows to enable them; onActivityResult sets a
     * flag true after a successful sign-in.
     */
    boolean picasaConnected = false;
    boolean twitterConnected = false;
    boolean dropboxConnected = false;
    boolean flickrConnected = false;
    boolean facebookConnected = false;

    /**
     * Index into userItems of the row whose sign-in is under way; onActivityResult reads it, so it
     * must point at that row before a result comes back.
     */
    int selectedPosition = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, which is why this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.generic_wait));
        // Cancelable, so the back key dismisses the dialog while it is showing.
        progressDialog.setCancelable(true);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.shared_upload_postto_layout);

        // Each extra is read only when present, so the field defaults above survive a launch that
        // omits it; getIntegerArrayListExtra would return null for a missing key.
        Intent extrasIntent = getIntent();
        if (extrasIntent.hasExtra("fbAccountStr")) {
            fbAccountStr = extrasIntent.getStringExtra("fbAccountStr");
            AppLog.d(LOG_TAG, "onCreate() - fbAccountStr: " + fbAccountStr);
        }
        if (extrasIntent.hasExtra("fbUserIndexes")) {
            fbUserIndexes = extrasIntent.getIntegerArrayListExtra("fbUserIndexes");
            AppLog.d(LOG_TAG, "onCreate() - selectedFbUsers: " + fbUserIndexes);
        }
        if (extrasIntent.hasExtra("postToPicasa")) {
            postToPicasa = extrasIntent.getBooleanExtra("postToPicasa", false);
            AppLog.d(LOG_TAG, "onCreate() - postToTwitter: " + postToPicasa);
        }
        if (extrasIntent.hasExtra("postToTwitter")) {
            postToTwitter = extrasIntent.getBooleanExtra("postToTwitter", false);
            AppLog.d(LOG_TAG, "onCreate() - postToTwitter: " + postToTwitter);
        }
        if (extrasIntent.hasExtra("postToDropbox")) {
            postToDropbox = extrasIntent.getBooleanExtra("postToDropbox", false);
            AppLog.d(LOG_TAG, "onCreate() - postToDropbox: " + postToDropbox);
        }
        if (extrasIntent.hasExtra("postToFlickr")) {
            postToFlickr = extrasIntent.getBooleanExtra("postToFlickr", false);
            AppLog.d(LOG_TAG, "onCreate() - postToFlickr: " + postToFlickr);
        }
        if (extrasIntent.hasExtra("postToFacebook")) {
            postToFacebook = extrasIntent.getBooleanExtra("postToFacebook", false);
            AppLog.d(LOG_TAG, "onCreate() - postToFacebook: " + postToFacebook);
        }
        // loadAccountList reads the connected flags as they stand when it runs, so the rows
        // reflect whatever these checks have set by then.
        connectPicasa();
        connectTwitter();
        connectDropbox();
        connectFlickr();

        // loadAccountList runs last because it needs fbAccountStr parsed from the extras above.
        findViewById(R.id.btnDoneUploadPostHandler).setOnClickListener(new UploadPostDoneClickListener(this));
        loadAccountList();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back means cancel: the caller gets RESULT_CANCELED before the activity finishes, and the
        // key event still goes on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppLog.d(LOG_TAG, "Finishing ...");
            setResult(RESULT_CANCELED);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds a Dropbox helper from the consumer key and secret string resources and asks it to
     * authenticate, reporting back through a listener bound to this activity.
     */
    private void connectDropbox() {
        if (getString(R.string.dropboxConsumerKey) != null && getString(R.string.dropboxConsumerSecret) != null) {
            DropboxAuthHelper dropbox = new DropboxAuthHelper(this, getString(R.string.dropboxConsumerKey), getString(R.string.dropboxConsumerSecret));
            dropbox.setCallback(new DropboxUploadListener(this));
            dropbox.authenticate();
        }
    }

    /**
     * Unlike Dropbox and Flickr, no key resources are needed; only this activity and a listener
     * are handed to the helper.
     */
    private void connectPicasa() {
        PicasaAuthHelper picasa = new PicasaAuthHelper(this);
        picasa.setListener(new PicasaUploadListener(this));
        picasa.checkCredentials();
    }

    /**
     * Same shape as connectDropbox, using the Flickr key and secret resources and a Flickr
     * listener.
     */
    private void connectFlickr() {
        if (getString(R.string.flickrConsumerKey) != null && getString(R.string.flickrConsumerSecret) != null) {
            AuthChecker flickr = new AuthChecker(this, getString(R.string.flickrConsumerKey), getString(R.string.flickrConsumerSecret));
            flickr.setCallback(new FlickrUploadListener(this));
            flickr.verifyAuth();
        }
    }

    /**
     * Twitter's check needs only this activity and a listener bound to it.
     */
    private void connectTwitter() {
        TwitterSessionManager twitter = new TwitterSessionManager(this);
        twitter.setListener(new TwitterUploadListener(this));
        twitter.checkAuthState();
    }

    /**
     * Rows are built in a fixed order: one per parsed Facebook account, or one unconnected
     * Facebook row when none parsed, then Picasa, Twitter, Dropbox and Flickr, with the fifth
     * argument 0 for Facebook rows and 1 to 4 for the others. Example: two accounts give six rows,
     * with Picasa at index 2 and Flickr at index 5.
     */
    private void loadAccountList() {
        ListView listview = ((ListView) findViewById(R.id.lvAccounts));
        // Detaches the old adapter before userItems is replaced by a new list.
        listview.setAdapter(null);

        userItems = new ArrayList<UploadPostParams>();
        // Stays 0 unless the JSON parses into a non-empty array, which decides whether the
        // placeholder row below is added.
        int userCount = 0;
        // ================================================== LOAD FACEBOOK USER LIST
        String fbName = "";
        try {
            // A malformed string, or an object without "userName", throws JSONException; rows
            // added before the failure stay, and because userCount already holds the array length
            // no placeholder is added.
            JSONArray fbUsers = new JSONArray(fbAccountStr);
            if (fbUsers != null && fbUsers.length() > 0) {
                userCount = fbUsers.length();
                for (int i = 0; i < userCount; i++) {
                    JSONObject fbUser = fbUsers.getJSONObject(i);
                    fbName = fbUser.getString("userName");
                    // Every parsed account becomes a row captioned with its user name, with the
                    // last argument true.
                    UploadPostParams params = new UploadPostParams(this, getString(R.string.generic_facebook), R.drawable.share_facebook, fbName, 0, true);
                    userItems.add(params);
                }
            }

        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        // Placeholder so Facebook always has a row; it has an empty caption and facebookConnected
        // forced to false.
        if (userCount == 0) {
            facebookConnected = false;
            UploadPostParams params = new UploadPostParams(this, getString(R.string.generic_facebook), R.drawable.share_facebook, "", 0, facebookConnected);
            userItems.add(params);
        }

        // ================================================================================
        // ADD USER ITEMS
        userItems.add(new UploadPostParams(this, getString(R.string.action_picasa), R.drawable.share_picasa, "", 1, picasaConnected));

        userItems.add(new UploadPostParams(this, getString(R.string.action_twitter), R.drawable.share_twitter, "", 2, twitterConnected));

        userItems.add(new UploadPostParams(this, getString(R.string.generic_dropbox), R.drawable.share_dropbox, "", 3, dropboxConnected));

        userItems.add(new UploadPostParams(this, getString(R.string.action_flickr), R.drawable.share_flickr, "", 4, flickrConnected));

        // The adapter gets the complete list, so the list view shows all rows at once.
        accountAdapter = new GalleryUploadPostToAdapter(this, userItems);

        listview.setAdapter(accountAdapter);
        listview.setVisibility(View.VISIBLE);
        accountAdapter.notifyDataSetChanged();

    }

    /**
     * Without a network, a task is posted to the UI thread instead of launching anything;
     * otherwise the Twitter OAuth activity starts with the consumer key, secret and method "auth",
     * and its result arrives in onActivityResult under REQUEST_TWITTER.
     */
    final void startTwitterAuth() {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            AppLog.d(AppLog.TAG, "Network error occurred");
            runOnUiThread(new UploadPostCancelTask(this));
        } else {
            Intent intent = new Intent();
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // Targeted by class name within this app's package, so that activity must be declared
            // in the app's manifest.
            intent.setClassName(getPackageName(), "com.taldetor.android.twitter.TwitterOAuthActivity");
            intent.putExtra("twitterConsumer", getString(R.string.twitterConsumerKey));
            intent.putExtra("twitterConsumerSecret", getString(R.string.twitterConsumerSecret));
            intent.putExtra("twitterMethod", "auth");

            startActivityForResult(intent, REQUEST_TWITTER);
        }
    }

    /**
     * Same pattern as startTwitterAuth; only a "method" extra of "auth" is sent, and the result
     * returns under REQUEST_PICASA.
     */
    final void startPicasaAuth() {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            AppLog.d(AppLog.TAG, "Network error occurred");
            runOnUiThread(new UploadPostNotifyTask(this));
        } else {
            Intent intent = new Intent();
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setClassName(getPackageName(), "com.taldetor.android.picasa.PicasaAuthAndAlbumsActivity");
            intent.putExtra("method", "auth");
            startActivityForResult(intent, REQUEST_PICASA);
        }
    }

    /**
     * Same pattern, sending the Flickr key and secret as "fApiKey" and "fApiSecret"; the result
     * returns under REQUEST_FLICKR.
     */
    final void startFlickrAuth() {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            AppLog.d(AppLog.TAG, "Network error occurred");
            runOnUiThread(new UploadPostRetryTask(this));
        } else {
            Intent intent = new Intent();
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setClassName(getPackageName(), "com.taldetor.android.flickr.FlickrOAuthActivity");
            intent.putExtra("fApiKey", getString(R.string.flickrConsumerKey));
            intent.putExtra("fApiSecret", getString(R.string.flickrConsumerSecret));
            intent.putExtra("method", "auth");

            startActivityForResult(intent, REQUEST_FLICKR);
        }
    }

    /**
     * Same pattern with Dropbox's own extra names and method value "dropboxMethodAuth"; the result
     * returns under REQUEST_DROPBOX.
     */
    final void startDropboxAuth() {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            AppLog.d(AppLog.TAG, "Network error occurred");
            runOnUiThread(new UploadPostSyncTask(this));
        } else {
            Intent intent = new Intent();
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setClassName(getPackageName(), "com.taldetor.android.dropbox.DropBoxOAuthMainActivity");
            intent.putExtra("dropboxConsumerKey", getString(R.string.dropboxConsumerKey));
            intent.putExtra("dropboxConsumerSecret", getString(R.string.dropboxConsumerSecret));
            intent.putExtra("dropboxMethod", "dropboxMethodAuth");

            startActivityForResult(intent, REQUEST_DROPBOX);
        }
    }

    /**
     * Launches FacebookControllerActivity with the app id, the session's Facebook token and method
     * "getUserInfo"; onActivityResult takes the row caption from the "userName" extra it returns.
     */
    final void startFacebookAuth() {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            AppLog.d(AppLog.TAG, "Network error occurred");
            runOnUiThread(new UploadHandlerPostRunnable(this));
        } else {
            Intent intent = new Intent(this, FacebookControllerActivity.class);
            intent.putExtra("fbAppId", getString(R.string.facebookAppId));
            // A missing token is sent as the literal "invalid", so the extra is never null.
            intent.putExtra("fbToken", Session.getInstance().getCurrentUser().getFacebookToken() == null ? "invalid" : Session.getInstance().getCurrentUser().getFacebookToken());
            intent.putExtra("method", "getUserInfo");
            intent.putExtra("fbAppName", getString(R.string.settings_app_name));
            intent.putExtra("picsinCategory", getString(R.string.settings_app_name));
            // With CLEAR_TOP, an existing FacebookControllerActivity in the task is brought
            // forward and the activities above it are closed, rather than a new one being stacked.
            intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            startActivityForResult(intent, REQUEST_FACEBOOK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // On success each branch sets its service's flag, enables the row at selectedPosition and
        // posts a refresh task; each relies on selectedPosition indexing userItems.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PICASA:
                    picasaConnected = true;
                    userItems.get(selectedPosition).setEnabled(picasaConnected);
                    runOnUiThread(new UploadAdapterRefreshRunnable(this));
                    break;

                case REQUEST_TWITTER:
                    twitterConnected = true;
                    userItems.get(selectedPosition).setEnabled(twitterConnected);
                    runOnUiThread(new UploadItemRefreshRunnable(this));
                    break;

                case REQUEST_DROPBOX:
                    dropboxConnected = true;
                    userItems.get(selectedPosition).setEnabled(dropboxConnected);
                    runOnUiThread(new UploadPostRefreshRunnable(this));
                    break;

                case REQUEST_FLICKR:
                    flickrConnected = true;
                    userItems.get(selectedPosition).setEnabled(flickrConnected);
                    runOnUiThread(new UploadViewRefreshRunnable(this));
                    break;

                case REQUEST_FACEBOOK:
                    // The caption falls back to an empty string when no "userName" comes back.
                    String userName = "";
                    if (data.hasExtra("userName")) {
                        userName = data.getStringExtra("userName");
                    }
                    userItems.get(selectedPosition).setCaption(userName);
                    userItems.get(selectedPosition).setEnabled(true);
                    facebookConnected = true;
                    runOnUiThread(new UploadListRefreshRunnable(this));
                    break;
            }
        }
        // RESULT_FIRST_USER is handled like a cancel: for any of the five request codes a refresh
        // is posted and no flag or row changes.
        if (resultCode == RESULT_CANCELED || resultCode == RESULT_FIRST_USER) {
            switch (requestCode) {

                case REQUEST_PICASA:
                case REQUEST_TWITTER:
                case REQUEST_DROPBOX:
                case REQUEST_FLICKR:
                case REQUEST_FACEBOOK:
                    runOnUiThread(new GalleryUploadPostToRefreshRunnable(this));
                    break;
            }
        }
    }

}
