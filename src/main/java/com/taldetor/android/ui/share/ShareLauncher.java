/*
 * Static helpers that open share and sign-in screens with startActivityForResult and handle what
 * comes back. Each launcher packs its arguments into Intent extras under fixed string keys, and
 * the target activity must read them under the same names. Several launchers first check
 * NetworkUtils; when offline they log and post a network error dialog through runOnUiThread, so
 * they can also be called from worker threads. handleShareResult turns a returned result that
 * carries new token extras into an account update.
 */
package com.taldetor.android.ui.share;

import android.app.Activity;
import android.content.Intent;

import com.taldetor.android.AppLog;
import com.taldetor.android.facebook.activity.FacebookControllerActivity;
import garteto.account.AuthController;
import garteto.account.Session;
import garteto.account.UserFollowingsTask;
import garteto.account.UserSessionRequest;
import garteto.ads.AdConfig;
import garteto.util.NetworkUtils;
import garteto.util.RewardedAds;

public class ShareLauncher
{
    /**
     * Opens FacebookControllerActivity in upload mode, and the result arrives in the caller's
     * onActivityResult under requestCode. Session must already have a current user, because that
     * user's token is read directly. A null token is sent as the string "invalid", so this extra
     * is never null.
     */
    public static void startFacebookUpload(final String fbAppId, final String appGalleryName, final String fbAppName, final String path, final String picsinCategory, final int requestCode, final Activity activity, final boolean showPicsin, final String itemCode) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            final Intent intent = new Intent(activity, FacebookControllerActivity.class);
            intent.putExtra("fbAppId", fbAppId);
            intent.putExtra("fbToken", Session.getInstance().getCurrentUser().getFacebookToken() == null ? "invalid" : Session.getInstance().getCurrentUser().getFacebookToken());
            intent.putExtra("method", "upload");
            intent.putExtra("path", path);
            intent.putExtra("fbAppName", fbAppName);
            intent.putExtra("picsinCategory", picsinCategory);
            // CLEAR_TOP removes any activities stacked above an existing
            // FacebookControllerActivity in this task before it handles the intent.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            intent.putExtra("orientation", activity.getResources().getConfiguration().orientation);
            intent.putExtra("appGalleryName", appGalleryName);
            intent.putExtra("showPicsin", showPicsin);
            intent.putExtra("itemCode", itemCode);
            activity.startActivityForResult(intent, requestCode);
            return;
        }
        // Offline path: nothing is launched, so no result for requestCode will come back.
        // runOnUiThread runs the dialog at once if already on the UI thread and queues it
        // otherwise.
        AppLog.log(AppLog.TAG, "Network error occurred");
        activity.runOnUiThread(new FacebookUploadFallback(activity));
    }
    
    /**
     * Wall-post variant with the same target and flags, method "wallPost", and no category or
     * gallery name. Unlike startFacebookUpload, the token is passed exactly as stored, so this
     * extra can be null.
     */
    public static void startFacebookWallPost(final String fbAppId, final String fbAppName, final String path, final int requestCode, final Activity activity, final boolean showPicsin, final String itemCode) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            final Intent intent = new Intent(activity, FacebookControllerActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            intent.putExtra("fbAppId", fbAppId);
            intent.putExtra("fbToken", Session.getInstance().getCurrentUser().getFacebookToken());
            intent.putExtra("method", "wallPost");
            intent.putExtra("path", path);
            intent.putExtra("fbAppName", fbAppName);
            intent.putExtra("showPicsin", showPicsin);
            intent.putExtra("itemCode", itemCode);
            intent.putExtra("orientation", activity.getResources().getConfiguration().orientation);
            activity.startActivityForResult(intent, requestCode);
            return;
        }
        AppLog.log(AppLog.TAG, "Network error occurred");
        activity.runOnUiThread(new FacebookWallFallback(activity));
    }
    
    /**
     * Friend-wall variant that also carries the post link, image URL, message and postDirectly
     * flag. The app name goes under "appName" rather than "fbAppName", so the receiver must read
     * that key for this method.
     */
    public static void startFacebookFriendWallPost(final String fbAppId, final String appName, final String path, final String picsinCategory, final String postLink, final String postImageUrl, final String postMessage, final boolean postDirectly, final int requestCode, final Activity activity, final boolean showPicsin, final String itemCode) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            final Intent intent = new Intent(activity, FacebookControllerActivity.class);
            intent.putExtra("fbAppId", fbAppId);
            intent.putExtra("fbToken", Session.getInstance().getCurrentUser().getFacebookToken());
            intent.putExtra("method", "friendWallPost");
            intent.putExtra("path", path);
            intent.putExtra("appName", appName);
            intent.putExtra("picsinCategory", picsinCategory);
            intent.putExtra("postLink", postLink);
            intent.putExtra("postImageUrl", postImageUrl);
            intent.putExtra("postMessage", postMessage);
            intent.putExtra("postDirectly", postDirectly);
            intent.putExtra("itemCode", itemCode);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            intent.putExtra("orientation", activity.getResources().getConfiguration().orientation);
            intent.putExtra("showPicsin", showPicsin);
            activity.startActivityForResult(intent, requestCode);
            return;
        }
        AppLog.log(AppLog.TAG, "Network error occurred");
        activity.runOnUiThread(new FriendWallFallback(activity));
    }
    
    /**
     * Starts the Dropbox sign-in screen with no network check. The target is named by class string
     * inside this app's package, and if no activity with that name is declared,
     * startActivityForResult throws ActivityNotFoundException.
     */
    public static void startDropboxOAuth(final String dropboxConsumerKey, final String dropboxConsumerSecret, final String path, final int requestCode, final Activity activity) {
        final Intent intent = new Intent();
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setClassName(activity.getPackageName(), "com.taldetor.android.dropbox.DropBoxOAuthMainActivity");
        intent.putExtra("dropboxConsumerKey", dropboxConsumerKey);
        intent.putExtra("dropboxConsumerSecret", dropboxConsumerSecret);
        intent.putExtra("dropboxMethod", "dropboxMethodPost");
        intent.putExtra("path", path);
        activity.startActivityForResult(intent, requestCode);
    }
    
    /**
     * Foursquare sign-in is built like the Dropbox one, with no network check. The receiver must
     * read the credentials under exactly the keys foursquareClinetId and foursquareClinetSecret.
     */
    public static void startFoursquareOAuth(final String foursquareClinetId, final String foursquareClinetSecret, final String path, final int requestCode, final Activity activity) {
        final Intent intent = new Intent();
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setClassName(activity.getPackageName(), "com.taldetor.android.foursquare.FoursquareOAuthMainActivity");
        intent.putExtra("foursquareClinetId", foursquareClinetId);
        intent.putExtra("foursquareClinetSecret", foursquareClinetSecret);
        intent.putExtra("path", path);
        activity.startActivityForResult(intent, requestCode);
    }
    
    /**
     * Tumblr sign-in needs only the file path and, like the other OAuth launchers, starts even
     * when offline.
     */
    public static void startTumblrOAuth(final String path, final int requestCode, final Activity activity) {
        final Intent intent = new Intent();
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setClassName(activity.getPackageName(), "com.taldetor.android.tumblr.TumblrOAuthActivity");
        intent.putExtra("path", path);
        activity.startActivityForResult(intent, requestCode);
    }
    
    public static void startTwitterPost(final String twitterConsumer, final String twitterConsumerSecret, final String tweet, final int requestCode, final Activity activity) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            final Intent intent = new Intent();
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setClassName(activity.getPackageName(), "com.taldetor.android.twitter.TwitterOAuthActivity");
            // CLEAR_TOP together with SINGLE_TOP means that if the Twitter activity already exists
            // in this task, the activities above it are removed and that same instance receives
            // this intent through onNewIntent instead of being recreated.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("twitterConsumer", twitterConsumer);
            intent.putExtra("twitterConsumerSecret", twitterConsumerSecret);
            intent.putExtra("tweet", tweet);
            intent.putExtra("twitterMethod", "post");
            activity.startActivityForResult(intent, requestCode);
            return;
        }
        AppLog.log(AppLog.TAG, "Network error occurred");
        activity.runOnUiThread(new TwitterPostFallback(activity));
    }
    
    /**
     * Opens a messaging app with the text prefilled through the "sms_body" extra. It uses
     * startActivity, so no result comes back, and if no app handles the intent the call throws
     * before any ad is requested. The rewarded ad is shown only when AdConfig reports ads enabled,
     * after the SMS screen is launched.
     */
    public static void shareBySms(final Activity activity, final String s) {
        final Intent intent = new Intent("android.intent.action.VIEW");
        intent.putExtra("sms_body", s);
        intent.setType("vnd.android-dir/mms-sms");
        activity.startActivity(intent);
        if (AdConfig.isAdsEnabled()) {
            RewardedAds.showRewardedFullScreen("share_by_sms", activity, 5);
        }
    }
    
    /**
     * Takes an onActivityResult triple, and the outcome depends only on resultCode and the extras.
     * Result -1 (RESULT_OK) with newToken=true sends the returned identity and token to the
     * account layer.
     */
    public static void handleShareResult(final int requestCode, final int resultCode, final Intent intent) {
        if (resultCode == -1 && intent != null && intent.getBooleanExtra("newToken", false)) {
            final String userId = intent.getStringExtra("userId");
            final String userName = intent.getStringExtra("userName");
            final String userProfileUrl = intent.getStringExtra("userProfileUrl");
            final String userEmail = intent.getStringExtra("userEmail");
            final String accessToken = intent.getStringExtra("accessToken");
            // For a signed-in user with Facebook linked, credentials are resubmitted through
            // UserSessionRequest; a signed-in but unlinked user gets updateProfile through
            // AuthController; a signed-out user gets nothing. Both calls take the email before the
            // profile URL, which differs from the order the extras are read.
            if (Session.getInstance().isAuthenticated() && Session.getInstance().getCurrentUser().isFacebookLinked()) {
                new UserSessionRequest(new ShareRequestListener()).submitCredentials(userId, userName, userEmail, userProfileUrl, accessToken);
            }
            else if (Session.getInstance().isAuthenticated()) {
                new AuthController(new ShareRequestCompleteListener()).updateProfile(userId, userName, userEmail, userProfileUrl, accessToken);
            }
        }
        // This check is independent of the block above, but since 129 is not -1, only one of the
        // two paths runs for a given resultCode.
        if (resultCode == 129) {
            new UserFollowingsTask(new EmptyRequestListener()).fetchFollowings();
        }
    }
    
    /**
     * Forwards everything to startGalleryUploadWithItem with itemCode null, so the itemCode extra
     * is present but null.
     */
    public static void startGalleryUpload(final Activity activity, final Intent intent, final String category, final String path, final String fbToken, final String fbAppId, final String fbAppName, final String flickrApiKey, final String flickrApiSecret, final String twitterConsumer, final String twitterConsumerSecret, final String appGalleryName) {
        startGalleryUploadWithItem(activity, intent, category, path, fbToken, fbAppId, fbAppName, flickrApiKey, flickrApiSecret, twitterConsumer, twitterConsumerSecret, appGalleryName, null);
    }
    
    /**
     * Retargets the caller's own Intent at GalleryUploadActivity, so any extras already in it are
     * kept and the passed object changes in place. The request code is always 4567, so the caller
     * must match gallery results on that value. Flickr credentials go under the keys fApiKey and
     * fApiSecret.
     */
    public static void startGalleryUploadWithItem(final Activity activity, final Intent intent, final String category, final String path, final String fbToken, final String fbAppId, final String fbAppName, final String flickrApiKey, final String flickrApiSecret, final String twitterConsumer, final String twitterConsumerSecret, final String appGalleryName, final String itemCode) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setClassName(activity.getPackageName(), "com.taldetor.android.gallery.activity.GalleryUploadActivity");
            intent.putExtra("picsInGalleryCategory", category);
            intent.putExtra("path", path);
            intent.putExtra("fbToken", fbToken);
            intent.putExtra("fbAppId", fbAppId);
            intent.putExtra("fbAppName", fbAppName);
            intent.putExtra("fApiKey", flickrApiKey);
            intent.putExtra("fApiSecret", flickrApiSecret);
            intent.putExtra("twitterConsumer", twitterConsumer);
            intent.putExtra("twitterConsumerSecret", twitterConsumerSecret);
            intent.putExtra("appGalleryName", appGalleryName);
            intent.putExtra("itemCode", itemCode);
            activity.startActivityForResult(intent, 4567);
            return;
        }
        // When offline, the caller's intent is left untouched, because every change to it happens
        // inside the network branch.
        AppLog.log(AppLog.TAG, "Network error occurred");
        activity.runOnUiThread(new ShowActivityRunnable(activity));
    }
}
