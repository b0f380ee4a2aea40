/*
 * Screen for a Facebook user's accounts. onCreate reads seven required intent extras, sets the
 * layout, wires the refresh button, and builds a FacebookSession from the app id plus a
 * FacebookRunner over it. It then posts ShowAccountsRunnable to the UI thread. fetchUserInfo
 * requests "me" through the runner when a network is available and otherwise posts
 * AccountsHandlerRunnable; showErrorDialog posts ReloginRunnable. The back path ends the activity
 * with result 0.
 */
package com.taldetor.android.facebook.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.LinearLayout;

import org.json.JSONArray;

import com.taldetor.android.AppLog;

import garteto.facebook.FacebookSession;
import garteto.facebook.FacebookRunner;
import garteto.util.Analytics;
import garteto.util.JsonFileStore;
import garteto.util.NetworkUtils;

public class FacebookAccountsActivity extends Activity {
    
    final String TAG = (new StringBuilder(String.valueOf(FacebookAccountsActivity.class.getSimpleName()))).append(" - ").toString();
    LinearLayout accountsContainer;
    private FacebookRunner accountsRequest;
    JSONArray accounts;
    private String accessToken;
    private String facebookAppId;
    FacebookSession facebookClient;
    String method;
    ProgressDialog progressDialog;
    JsonFileStore requestHelper;
    String userId;
    private String userName;
    private String userProfileUrl;
    private String userEmail;

    {
        // These assignments run before the constructor body. requestHelper is created here and
        // created again in onCreate.
        accountsContainer = null;
        facebookAppId = null;
        userId = null;
        userName = null;
        userProfileUrl = null;
        userEmail = null;
        accessToken = null;
        method = null;
        accounts = null;
        requestHelper = new JsonFileStore();
        facebookClient = null;
        accountsRequest = null;
        progressDialog = null;
    }

    public FacebookAccountsActivity() {
    }

    /**
     * Posting through runOnUiThread lets background listeners call this method; when called on the
     * UI thread, the runnable runs at once.
     */
    final void loadAccounts() {
        runOnUiThread(new ShowAccountsRunnable(this));
    }

    /**
     * An exception while posting is printed and otherwise swallowed.
     */
    final void showErrorDialog() {
        try {
            runOnUiThread(new ReloginRunnable(this));
            return;        
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Relies on accountsRequest, which is assigned only in onCreate's try block.
     */
    public void fetchUserInfo() {
        if(NetworkUtils.isNetworkAvailable(this)) {
            accountsRequest.request("me", new AccountsUserInfoListener(this));
        } else {
            runOnUiThread(new AccountsHandlerRunnable(this));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For key code 4 the result is set to 0 and finish is called, but the event is still
        // passed to the superclass.
        if (keyCode == 4) {
            setResult(0);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        // An analytics failure is printed and does not stop the screen from loading.
        try {
            Analytics.getInstance(this).trackEvent("fb_accounts");
        } catch(Exception ex) {
            ex.printStackTrace();
        }
        // Extras are read before the layout is set, so a missing extra throws
        // IllegalStateException out of onCreate before any view exists.
        readIntentExtras();
        setContentView(0x7f03002c);
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(true);
        accountsContainer = (LinearLayout)findViewById(0x7f0b011d);
        ((Button)findViewById(0x7f0b011e)).setOnClickListener(new AccountsRefreshClickListener(this));
        try {
            // Replaces the instance created by the initializer.
            requestHelper = new JsonFileStore();
            // The session needs facebookAppId, which readIntentExtras has already filled.
            facebookClient = new FacebookSession(facebookAppId);
            accountsRequest = new FacebookRunner(facebookClient);
            // If building the session or the runner throws, the exception is printed and
            // loadAccounts is skipped, leaving accountsRequest null.
            loadAccounts();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * All seven extras are required and are checked in order. The first missing key throws
     * IllegalStateException with no message, and the fields read before it stay set.
     */
    private void readIntentExtras(){
        Intent intent = getIntent();

        // -- readin facebookAppId
        if(!intent.hasExtra("fbAppId")){
            throw new IllegalStateException();
        }
        facebookAppId = intent.getStringExtra("fbAppId");
        AppLog.log(TAG, "onCreate() - facebookAppId: " + facebookAppId );


        // -- readin userId
        if(!intent.hasExtra("userId")){
            throw new IllegalStateException();
        }
        userId = intent.getStringExtra("userId");
        AppLog.log(TAG, "onCreate() - userId: " + userId );


        // -- readin userName
        if(!intent.hasExtra("userName")){
            throw new IllegalStateException();
        }
        userName = intent.getStringExtra("userName");
        AppLog.log(TAG, "onCreate() - userName: " + userName );


        // -- readin userProfile
        if(!intent.hasExtra("userProfileUrl")){
            throw new IllegalStateException();
        }
        userProfileUrl = intent.getStringExtra("userProfileUrl");
        AppLog.log(TAG, "onCreate() - userProfileUrl: " + userProfileUrl );


        // -- readin userEmail
        if(!intent.hasExtra("userEmail")){
            throw new IllegalStateException();
        }
        userEmail = intent.getStringExtra("userEmail");
        AppLog.log(TAG, "onCreate() - userEmail: " + userEmail );


        // -- readin userAccessToken
        if(!intent.hasExtra("accessToken")){
            throw new IllegalStateException();
        }
        accessToken = intent.getStringExtra("accessToken");
        // The token value itself is not written to the log, unlike the other extras.
        AppLog.log(TAG, "onCreate() - userAccessToken: ***" );


        // -- readin method
        if(!intent.hasExtra("method")){
            throw new IllegalStateException();
        }
        method = intent.getStringExtra("method");
        AppLog.log(TAG, "onCreate() - mechod: " + method );
    }
}
