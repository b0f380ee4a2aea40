package garteto.facebook;

import android.app.Activity;
import android.content.Intent;

import com.taldetor.android.AppLog;
import com.taldetor.android.facebook.activity.FacebookControllerActivity;

import garteto.util.NetworkUtils;
import garteto.account.Session;
import garteto.account.TaskListener;

/**
 * Starts the Facebook controller activity in "fbConnect" mode for the current user.
 */
public class FacebookConnector {
    /**
     * Needs network. Without it, nothing is launched and only the error dialog appears.
     */
    public static void connectFacebook(Activity featherActivity, String appId) {
        if (NetworkUtils.isNetworkAvailable(featherActivity)) {
            Intent fbIntent = new Intent(featherActivity, FacebookControllerActivity.class);
            fbIntent.putExtra("fbAppId", appId);
            // A null stored token is sent as "invalid", so the "fbToken" extra is never null here.
            String facebookToken = "invalid";
            if (Session.getInstance().getCurrentUser().getFacebookToken() != null) {
                facebookToken = Session.getInstance().getCurrentUser().getFacebookToken();
            }
            fbIntent.putExtra("fbToken", facebookToken);
            fbIntent.putExtra("method", "fbConnect");
            fbIntent.putExtra("savedUserId", Session.getInstance().getCurrentUser().getUserId());
            // Request code 122 is what the caller's onActivityResult receives for this flow.
            featherActivity.startActivityForResult(fbIntent, 122);
        } else {
            AppLog.debug(AppLog.TAG, "Network error occurred");
            // The dialog is posted to the UI thread, so this method may be called from any thread.
            featherActivity.runOnUiThread(new FacebookNetworkErrorTask(featherActivity));
        }
    }

    /**
     * Signs in with Facebook for the login and registration screens, with the app id they were
     * started with. The account comes back to the screen's onActivityResult (request 122), which
     * hands it to listener through an AuthController.
     */
    public static void connect(Activity activity, TaskListener listener) {
        connectFacebook(activity, activity.getIntent().getStringExtra("fbAppId"));
    }
}
