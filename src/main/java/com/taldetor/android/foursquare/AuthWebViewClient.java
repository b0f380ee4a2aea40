/*
 * Watches the sign-in page's navigation and ends the hosting FoursquareWebAuthActivity once the
 * page redirects to the success callback. The full redirect URL goes back to the caller in the
 * result Intent under the "url" extra. The other callbacks only log page starts, finishes and
 * errors under the activity's log tag.
 */
package com.taldetor.android.foursquare;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.taldetor.android.AppLog;

class AuthWebViewClient extends WebViewClient {

	final FoursquareWebAuthActivity activity;
	
	public AuthWebViewClient(FoursquareWebAuthActivity foursquareWebAuthActivity) {
		super();
		this.activity = foursquareWebAuthActivity;
	}

	/**
	 * Returning true tells the WebView this URL was handled here, so the callback URL is never
	 * loaded as a page. Any other URL returns false and loads normally, so sign-in steps before
	 * the redirect pass through untouched.
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView  view, String  url) {
		AppLog.debug(FoursquareWebAuthActivity.logTag, "shouldOverrideUrlLoading : Redirect URL: " + url);
		
		boolean isCallBackSent = false;
		
		// Check if the page url starts with callback, then return Result OK
		if (url.startsWith("foursquare-android://success")) {
			Intent callbackUrlIntent = new Intent();
			callbackUrlIntent.putExtra("url", url);
			activity.setResult(Activity.RESULT_OK, callbackUrlIntent);
			activity.finish();
			isCallBackSent = true;
		}
		
		return isCallBackSent;
	}
	
	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		
		AppLog.debug(FoursquareWebAuthActivity.logTag,"onReceivedError : failingUrl = " + failingUrl);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {		
		super.onPageStarted(view, url, favicon);
		AppLog.debug(FoursquareWebAuthActivity.logTag, "onPageStarted : URL: " + url);			
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {		
		super.onPageFinished(view, url);
		AppLog.debug(FoursquareWebAuthActivity.logTag, "onPageFinished : URL: " + url);			
	}
}
