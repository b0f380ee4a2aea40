/*
 * Builds and starts the Intents that open the app's Facebook, Flickr, Picasa, Google image search,
 * Dropbox, public gallery, login, picker, share and store screens. Most launchers first ask
 * NetworkUtils whether a network is up; when it is not, they log and post a per-screen error
 * Runnable through runOnUiThread so the network-error dialog is built on the UI thread. API keys,
 * app names and folder names come from string resources, and the Facebook token and user id come
 * from the current user of the Session singleton. Screens started for a result report back under
 * fixed request codes, and handleActivityResult turns a returned account token into a server
 * update.
 */
package garteto.social2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.taldetor.android.AppLog;
import com.taldetor.android.api.activity.LoginActivity;
import com.taldetor.android.api.activity.UserLoginNameEditActivity;
import com.taldetor.android.dropbox.DropBoxOAuthMainActivity;
import com.taldetor.android.facebook.activity.FacebookControllerActivity;
import com.taldetor.android.flickr.FlickrOAuthActivity;
import com.taldetor.android.flickr.FlickrSearchImagesActivity;
import com.taldetor.android.gallery.activity.PublicGalleryActivity;
import com.taldetor.android.picasa.GoogleImageSearchActivity;
import com.taldetor.android.picasa.PicasaAuthAndAlbumsActivity;
import com.taldetor.android.picasa.PicasaSearchImagesActivity;
import com.taldetor.android.photo.picsinphoto.FirstActivity;
import com.taldetor.android.ui.share.ShareLauncher;

import garteto.util.ToastUtils;
import garteto.util.NetworkUtils;
import garteto.util.ResManager;
import garteto.account.AuthController;
import garteto.account.UserFollowingsTask;
import garteto.account.Session;
import garteto.account.UserSessionRequest;

public class SocialIntents {
 
	/**
	 * Starts the Facebook controller in main mode under request code 1225. The network test runs
	 * first, so an offline user sees the error dialog even when not signed in, while an online but
	 * unauthenticated session gets a toast with a resource message and nothing is started.
	 */
	public static void startFacebookLogin(Activity featherActivity) {
        if (NetworkUtils.isNetworkAvailable(featherActivity)) {
            if (!Session.getInstance().isAuthenticated()) {
                ToastUtils.show(featherActivity, featherActivity.getString(2131230827));
                return;
            }
            Intent fbIntent = new Intent(featherActivity, FacebookControllerActivity.class);
            fbIntent.putExtra("fbAppId", featherActivity.getString(2131230755));
            // A null token is replaced by a placeholder string, so the fbToken extra is put in
            // every case; the saved user id travels with it.
            String facebookToken = Session.getInstance().getCurrentUser().getFacebookToken();
            if (facebookToken == null) {
                facebookToken = "imitate invalid";
            }
            fbIntent.putExtra("fbToken", facebookToken);
            fbIntent.putExtra("method", "main");
            fbIntent.putExtra("savedUserId", Session.getInstance().getCurrentUser().getUserId());
            featherActivity.startActivityForResult(fbIntent, 1225);
            return;
        }
        AppLog.debug(AppLog.TAG, "Network error occurred");
        featherActivity.runOnUiThread(new FacebookMainErrorTask(featherActivity));
    }
	
	/**
	 * Opens the Facebook controller in upload mode for the image at path, under the caller's
	 * request code. The argument order is path, category, request code, activity, unlike
	 * startFacebookWallPost, which takes the request code before the category. The token is passed
	 * as the user holds it, with no placeholder, so the extra can be null.
	 */
	public static void startFacebookUpload(String path, String picsinCategory, int requestCode, Activity featherActivity) {
        if (NetworkUtils.isNetworkAvailable(featherActivity)) {
            Intent fbIntent = new Intent(featherActivity, FacebookControllerActivity.class);
            fbIntent.putExtra("fbAppId", featherActivity.getString(2131230755));
            fbIntent.putExtra("fbToken", Session.getInstance().getCurrentUser().getFacebookToken());
            fbIntent.putExtra("method", "upload");
            fbIntent.putExtra("path", path);
            fbIntent.putExtra("appName", featherActivity.getString(2131230760));
            fbIntent.putExtra("fbAppName", featherActivity.getString(2131230736));
            fbIntent.putExtra("picsinCategory", picsinCategory);
            fbIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            // The orientation extra is the caller's Configuration.orientation value at the moment
            // of launch.
            fbIntent.putExtra("orientation", featherActivity.getResources().getConfiguration().orientation);
            featherActivity.startActivityForResult(fbIntent, requestCode);
            return;
        }
        AppLog.debug(AppLog.TAG, "Network error occurred");
        featherActivity.runOnUiThread(new FacebookUploadErrorTask(featherActivity));
    }
	
	/**
	 * Same launch as startFacebookUpload, but in wallPost mode and without the fbAppName extra.
	 */
	public static void startFacebookWallPost(String path, int requestCode, String picsinCategory, Activity featherActivity) {
        if (NetworkUtils.isNetworkAvailable(featherActivity)) {
            Intent fbIntent = new Intent(featherActivity, FacebookControllerActivity.class);
            fbIntent.putExtra("fbAppId", featherActivity.getString(2131230755));
            fbIntent.putExtra("fbToken", Session.getInstance().getCurrentUser().getFacebookToken());
            fbIntent.putExtra("method", "wallPost");
            fbIntent.putExtra("path", path);
            fbIntent.putExtra("appName", featherActivity.getString(2131230760));
            fbIntent.putExtra("picsinCategory", picsinCategory);
            fbIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            fbIntent.putExtra("orientation", featherActivity.getResources().getConfiguration().orientation);
            featherActivity.startActivityForResult(fbIntent, requestCode);
            return;
        }
        AppLog.debug(AppLog.TAG, "Network error occurred");
        featherActivity.runOnUiThread(new FacebookWallPostErrorTask(featherActivity));
    }
	
	/**
	 * Opens Flickr image search with the API key and secret from resources; no flags are set, and
	 * the result comes back as request 1222.
	 */
	public static void startFlickrSearch(Activity featherActivity) {
        if (NetworkUtils.isNetworkAvailable(featherActivity)) {
            Intent flickrSearchIntent = new Intent(featherActivity, FlickrSearchImagesActivity.class);
            flickrSearchIntent.putExtra("fApiKey", featherActivity.getString(2131230756));
            flickrSearchIntent.putExtra("fApiSecret", featherActivity.getString(2131230757));
            featherActivity.startActivityForResult(flickrSearchIntent, 1222);
            return;
        }
        AppLog.debug(AppLog.TAG, "Network error occurred");
        featherActivity.runOnUiThread(new FlickrSearchErrorTask(featherActivity));
    }
	
	public static void startFlickrOAuth(Activity featherActivity) {
        if (NetworkUtils.isNetworkAvailable(featherActivity)) {
            Intent flickerAuthIntent = new Intent(featherActivity, FlickrOAuthActivity.class);
            // With CLEAR_TOP and SINGLE_TOP, an OAuth screen already in the task has the
            // activities above it cleared and receives this intent in onNewIntent instead of being
            // created again; the result returns as 1221.
            flickerAuthIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            flickerAuthIntent.putExtra("fApiKey", featherActivity.getString(2131230756));
            flickerAuthIntent.putExtra("fApiSecret", featherActivity.getString(2131230757));
            flickerAuthIntent.putExtra("method", "getPhotos");
            featherActivity.startActivityForResult(flickerAuthIntent, 1221);
            return;
        }
        AppLog.debug(AppLog.TAG, "Network error occurred");
        featherActivity.runOnUiThread(new FlickrOAuthErrorTask(featherActivity));
    }
	
	public static void startPicasaSearch(Activity featherActivity) {
        if (NetworkUtils.isNetworkAvailable(featherActivity)) {
            Intent picasaSearchIntent = new Intent(featherActivity, PicasaSearchImagesActivity.class);
            // setFlags replaces all flags and addFlags ORs one in, so this order keeps both
            // BROUGHT_TO_FRONT and CLEAR_TOP; swapping the two calls would drop CLEAR_TOP. Results
            // return as 1224.
            picasaSearchIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            picasaSearchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            picasaSearchIntent.putExtra("method", "get");
            featherActivity.startActivityForResult(picasaSearchIntent, 1224);
            return;
        }
        Log.d(AppLog.TAG, "Network error occurred");
        featherActivity.runOnUiThread(new PicasaSearchErrorTask(featherActivity));
    }
	
	/**
	 * Same flag pattern as startPicasaSearch, for Google image search, with results under request
	 * 1235.
	 */
	public static void startGoogleImageSearch(Activity featherActivity) {
        if (NetworkUtils.isNetworkAvailable(featherActivity)) {
            Intent googleSearchIntent = new Intent(featherActivity, GoogleImageSearchActivity.class);
            googleSearchIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            googleSearchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            googleSearchIntent.putExtra("method", "get");
            featherActivity.startActivityForResult(googleSearchIntent, 1235);
            return;
        }
        Log.d(AppLog.TAG, "Network error occurred");
        featherActivity.runOnUiThread(new GoogleSearchErrorTask(featherActivity));
    }
	
	public static void startDropboxAuth(Activity featherActivity) {
        if (NetworkUtils.isNetworkAvailable(featherActivity)) {
            Intent dropboxAuthIntent = new Intent(featherActivity, DropBoxOAuthMainActivity.class);
            dropboxAuthIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            dropboxAuthIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The consumer key and secret come from resources, the cache directory extra is two
            // resource strings joined by a slash, and the result returns as 1238.
            dropboxAuthIntent.putExtra("dropboxConsumerKey", featherActivity.getString(2131231244));
            dropboxAuthIntent.putExtra("dropboxConsumerSecret", featherActivity.getString(2131231245));
            dropboxAuthIntent.putExtra("dropboxMethod", "dropboxMethodGet");
            dropboxAuthIntent.putExtra("dropboxCacheDir", new StringBuilder(String.valueOf(featherActivity.getString(2131230852))).append("/").append(featherActivity.getString(2131230854)).toString());
            featherActivity.startActivityForResult(dropboxAuthIntent, 1238);
            return;
        }
        Log.d(AppLog.TAG, "Network error occurred");
        featherActivity.runOnUiThread(new DropboxErrorTask(featherActivity));
	}

	    /**
	     * Opens the Picasa sign-in and album screen in get mode, with flags set as in
	     * startPicasaSearch and the result under 1223.
	     */
	    public static void startPicasaAuth(Activity featherActivity) {
                if (NetworkUtils.isNetworkAvailable(featherActivity)) {
                    Intent picasaAuthIntent = new Intent(featherActivity, PicasaAuthAndAlbumsActivity.class);
                    picasaAuthIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    picasaAuthIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    picasaAuthIntent.putExtra("method", "get");
                    featherActivity.startActivityForResult(picasaAuthIntent, 1223);
                    return;
                }
                Log.d(AppLog.TAG, "Network error occurred");
                featherActivity.runOnUiThread(new PicasaAuthErrorTask(featherActivity));
            }
	    
	
	    // Guest users (names starting with "player_") must pick a login name first; unregistered users are sent to login.
	    public static void startPublicGallery(Activity featherActivity, Intent galleryIntent) {
	        // The caller's intent is retargeted in every branch, so any extras it already carries
	        // reach whichever screen opens. Only the gallery branch tests the network; the
	        // login-name screen (request 1237) and the login screen open offline too.
	        if (Session.getInstance().getCurrentUser().isRegistered()) {
	            if (Session.getInstance().getCurrentUser().getUsername().startsWith("player_")) {
	                galleryIntent.setClassName(featherActivity.getPackageName(), UserLoginNameEditActivity.class.getName());
	                // setFlags replaces any flags the caller had put on the intent, here and in
	                // the gallery branch.
	                galleryIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
	                featherActivity.startActivityForResult(galleryIntent, 1237);
	            } else if (NetworkUtils.isNetworkAvailable(featherActivity)) {
	                galleryIntent.setClass(featherActivity, PublicGalleryActivity.class);
	                galleryIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
	                galleryIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	                galleryIntent.putExtra("fromPicsin", true);
	                featherActivity.startActivityForResult(galleryIntent, 1236);
	            } else {
	                Log.d(AppLog.TAG, "Network error occurred");
	                featherActivity.runOnUiThread(new PublicGalleryErrorTask(featherActivity));
	            }
	        } else {
	            startLogin(galleryIntent, featherActivity);
	        }
	    }
	    
	
	    /**
	     * Reuses the given intent for LoginActivity with the DEFAULT category and the extras from
	     * putShareExtras. It uses startActivity, so no result comes back to the caller, and
	     * CLEAR_TOP with SINGLE_TOP reuses a login screen already in the task.
	     */
	    private static void startLogin(Intent loginIntent, Activity featherActivity) {
	        loginIntent.addCategory("android.intent.category.DEFAULT");
	        putShareExtras(loginIntent, featherActivity);
	        loginIntent.setClass(featherActivity, LoginActivity.class);
	        loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
	        featherActivity.startActivity(loginIntent);
	    }
	    
	
	    /**
	     * Acts on a finished screen by its data and result code. When the data carries newToken
	     * set to true, the returned account fields go to the server: a registered, authenticated
	     * user through UserSessionRequest.submitCredentials, an authenticated but unregistered one
	     * through AuthController.updateProfile, and with no authenticated session nothing is sent.
	     * Separately, result code 129 refetches the user's followings, so a single call can do
	     * both.
	     */
	    public static void handleActivityResult(int requestCode, int resultCode, Intent data) {
	        if (data != null && data.getBooleanExtra("newToken", false)) {
	            String taldetorUserId = data.getStringExtra("userId");
	            String userName = data.getStringExtra("userName");
	            String profileUrl = data.getStringExtra("userProfileUrl");
	            String userEmail = data.getStringExtra("userEmail");
	            String accessToken = data.getStringExtra("accessToken");
	            if (Session.getInstance().isAuthenticated() && Session.getInstance().getCurrentUser().isRegistered()) {
	                // Both server calls take their arguments as id, name, email, profile URL,
	                // token: email comes before the profile URL, unlike the order the extras are
	                // read above.
	                new UserSessionRequest(new ActionCompleteListener()).submitCredentials(taldetorUserId, userName, userEmail, profileUrl, accessToken);
	            } else if (Session.getInstance().isAuthenticated()) {
	                new AuthController(new ApiSuccessListener()).updateProfile(taldetorUserId, userName, userEmail, profileUrl, accessToken);
	            }
	        }
	        if (resultCode == 129) {
	            new UserFollowingsTask(new NoOpListener()).fetchFollowings();
	        }
	    }
	    
	
	    /**
	     * Opens the save-and-export screen, named by a class string inside this app's package,
	     * with importXML parsed as its data Uri.
	     */
	    public static void shareViaTaldetor(Context activity, String importXML, String subFolder) {
	        Intent featherIntent = new Intent();
	        featherIntent.addCategory("android.intent.category.DEFAULT");
	        featherIntent.setClassName(activity.getPackageName(), "com.taldetor.android.ui.share.SaveExportActivity");
	        featherIntent.setData(Uri.parse(importXML));
	        featherIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
	        // Starting an activity from a Context that is not an Activity requires
	        // FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
	        if (!(activity instanceof Activity)) {
	            featherIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        }
	        // putShareExtras needs an Activity, so with a plain Context the same extras are set
	        // inline; this list matches that method's plus showPublicGallery and the gallery
	        // category from subFolder.
	        featherIntent.putExtra("package", activity.getPackageName());
	        featherIntent.putExtra("subject", activity.getString(2131230736));
	        featherIntent.putExtra("fbAppId", activity.getString(2131230755));
	        featherIntent.putExtra("fApiKey", activity.getString(2131230756));
	        String facebookToken = Session.getInstance().getCurrentUser().getFacebookToken();
	        if (facebookToken == null) {
	            facebookToken = "imitate invalid";
	        }
	        featherIntent.putExtra("fbToken", facebookToken);
	        featherIntent.putExtra("fApiSecret", activity.getString(2131230757));
	        featherIntent.putExtra("body", ToastUtils.getShareText(activity));
	        featherIntent.putExtra("subFolderName", activity.getString(2131230852));
	        featherIntent.putExtra("orientation", activity.getResources().getConfiguration().orientation);
	        featherIntent.putExtra("appGalleryName", activity.getString(2131230760));
	        featherIntent.putExtra("fbAppName", activity.getString(2131230736));
	        featherIntent.putExtra("showContactIcon", false);
	        featherIntent.putExtra("showPublicGallery", false);
	        featherIntent.putExtra("twitterConsumer", activity.getString(2131230758));
	        featherIntent.putExtra("twitterConsumerSecret", activity.getString(2131230759));
	        featherIntent.putExtra("dropboxConsumerKey", activity.getString(2131231244));
	        featherIntent.putExtra("dropboxConsumerSecret", activity.getString(2131231245));
	        featherIntent.putExtra("foursquareClinetId", activity.getString(2131231330));
	        featherIntent.putExtra("foursquareClinetSecret", activity.getString(2131231331));
	        featherIntent.putExtra("picsInGalleryCategory", subFolder);
	        activity.startActivity(featherIntent);
	    }   
	    
	
	    /**
	     * Opens a fixed web page through an ACTION_VIEW intent; unlike the launchers above, it
	     * makes no network check.
	     */
	    public static void openFacebookLikePage(Context context) {
	        Intent browserIntent = new Intent("android.intent.action.VIEW");
	     browserIntent.setData(Uri.parse("http://photo-app.example/android/photo/photoid/fblike.html"));
	    
	        context.startActivity(browserIntent);
	    }
	 
	/**
	 * Reads a string resource whose name is market_url_ followed by another resource string, found
	 * by name through ResManager.getStringId. An empty value selects the standard market details
	 * URI for this package; otherwise the value is used as a prefix and the package name is
	 * appended directly, so a value P gives P followed by the package name.
	 */
	public static void openMarketPage(Context context) {
		Intent market = new Intent("android.intent.action.VIEW");
		String marketUrl = context.getString(ResManager.getStringId(context,
				"market_url_" + context.getString(2131230747)));
		if ("".equals(marketUrl)) {
			market.setData(Uri.parse("market://details?id="
					+ context.getPackageName()));
		} else {
			market.setData(Uri.parse(marketUrl + context.getPackageName()));
		}
		context.startActivity(market);
	}
	
	/**
	 * Puts the shared share and account extras on the given intent; startLogin and onSearchClosed
	 * rely on it. A null Facebook token becomes the same placeholder as in startFacebookLogin, and
	 * subject and fbAppName both read the same resource string.
	 */
	public static void putShareExtras(Intent featherIntent, Activity activity) {
        featherIntent.putExtra("package", activity.getPackageName());
        featherIntent.putExtra("subject", activity.getString(2131230736));
        featherIntent.putExtra("fbAppId", activity.getString(2131230755));
        featherIntent.putExtra("fApiKey", activity.getString(2131230756));
        String facebookToken = Session.getInstance().getCurrentUser().getFacebookToken();
        if (facebookToken == null) {
            facebookToken = "imitate invalid";
        }
        featherIntent.putExtra("fbToken", facebookToken);
        featherIntent.putExtra("fApiSecret", activity.getString(2131230757));
        featherIntent.putExtra("body", ToastUtils.getShareText(activity));
        featherIntent.putExtra("subFolderName", activity.getString(2131230852));
        featherIntent.putExtra("orientation", activity.getResources().getConfiguration().orientation);
        featherIntent.putExtra("appGalleryName", activity.getString(2131230760));
        featherIntent.putExtra("fbAppName", activity.getString(2131230736));
        featherIntent.putExtra("showContactIcon", false);
        featherIntent.putExtra("twitterConsumer", activity.getString(2131230758));
        featherIntent.putExtra("twitterConsumerSecret", activity.getString(2131230759));
        featherIntent.putExtra("dropboxConsumerKey", activity.getString(2131231244));
        featherIntent.putExtra("dropboxConsumerSecret", activity.getString(2131231245));
        featherIntent.putExtra("foursquareClinetId", activity.getString(2131231330));
        featherIntent.putExtra("foursquareClinetSecret", activity.getString(2131231331));
    }
	
	public static void shareImage(Activity activity, String path, String witchShare)
	{
		// Falls back to the literal invalid when the user has no Facebook token, then passes a
		// fresh empty Intent, the image path, the witchShare target as given and the app's
		// resource strings to ShareLauncher.startGalleryUpload.
		String facebookToken = Session.getInstance().getCurrentUser().getFacebookToken() == null ? "invalid" : Session.getInstance().getCurrentUser().getFacebookToken();
		
		Intent shareI = new Intent();
		
        ShareLauncher.startGalleryUpload(activity, shareI, witchShare, path, facebookToken, activity.getString(2131230755), 
        		activity.getString(2131230736), activity.getString(2131230756), activity.getString(2131230757), 
        		activity.getString(2131230758), activity.getString(2131230759), activity.getString(2131230760));
    } 

	/**
	 * A Flickr or Picasa search screen was closed with its close button (its own result code, not
	 * a cancel), so nothing was picked: the image picker, whose sources the searches are, opens
	 * again to choose another source; its pick comes back with request code 27, as for the editor's
	 * own picker call.
	 */
	public static void onSearchClosed(Activity activity) {
		Intent picker = new Intent(activity, FirstActivity.class);
		picker.putExtra("fromDrawing", false);
		// The picker receives the same shared extras that startLogin sends, the token placeholder
		// included.
		putShareExtras(picker, activity);
		activity.startActivityForResult(picker, 27);
	}
}
