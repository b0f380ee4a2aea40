/*
 * Reports whether Twitter credentials are stored on the device. checkAuthState reads a token and a
 * secret from the private preferences file and tells the registered listener which case holds.
 * Call setListener first, because with no listener the check reports nothing.
 */
package com.taldetor.android.twitter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class TwitterSessionManager {
    public static final String LOG_TAG    = TwitterSessionManager.class.getSimpleName() + " - ";
    
    public Activity activity; 
    private final String tokenKey = "user_token";
    private final String secretKey = "user_secret";
    private final String prefsName = "TwitterPrefs";
    TwitterAuthCallback listener;
    
    public TwitterSessionManager(Activity a) {
        this.activity = a;
    }
    
    private boolean hasSavedToken(){
        SharedPreferences prefs = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        String token  = prefs.getString(tokenKey, null);
        String secret = prefs.getString(secretKey, null);
        // Both values must be present, so a token without a secret counts as not signed in.
        if(token != null && secret != null) {
            return true;
        }
        return false;
    }
    
    public void checkAuthState(){
        if(hasSavedToken()){
            if(listener != null) {
                listener.onAuthenticated();
            }
        } else if(listener != null) {
            listener.onNotAuthenticated();
        }
    }

    public void setListener(TwitterAuthCallback listener) {
        this.listener = listener;
    }
}
