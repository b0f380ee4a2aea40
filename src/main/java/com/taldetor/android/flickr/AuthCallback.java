/*
 * Receives the outcome of an authentication check, with one method for success and one for
 * failure.
 */
package com.taldetor.android.flickr;

public interface AuthCallback {
	public void onSuccess();
	public void onFailure();
}
