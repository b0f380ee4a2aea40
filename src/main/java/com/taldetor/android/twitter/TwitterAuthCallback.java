/*
 * Callback pair reporting whether a stored sign-in was found.
 */
package com.taldetor.android.twitter;

public interface TwitterAuthCallback {
    public void onAuthenticated();
    public void onNotAuthenticated();
}
