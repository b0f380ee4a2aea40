/*
 * Logs the accounts screen out and starts a new login. It clears the client's access token and
 * both stored sessions, then authorizes with the controller's permission list and reports to
 * FacebookLoginListener. The clearing runs before authorize, so the new login starts with no token
 * on the client.
 */
package com.taldetor.android.facebook.activity;

import garteto.facebook.FacebookHelper;
import garteto.request.RequestUtils;

class ReloginRunnable implements Runnable {
    final FacebookAccountsActivity activity;
    
    ReloginRunnable(FacebookAccountsActivity activity) {
        this.activity = activity;
    }    
    
    
    @Override
    public void run() {
        activity.facebookClient.setAccessToken((String) null);
        RequestUtils.clearSession(activity);
        FacebookHelper.clearSession(activity.getApplicationContext());
        activity.facebookClient.authorize(activity, FacebookControllerActivity.permissions, new FacebookLoginListener(this));
    }
}
