package com.taldetor.android.flickr;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.taldetor.android.AppLog;

class FlickrAuthWebViewClient extends WebViewClient {
	FlickrAuthWebViewClient(FlickrWebAuthentication activity) {
		super();
		this.activity = activity;
	}

	final FlickrWebAuthentication activity;

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {

		
		AppLog.log("FlickrWebAuthentication - ", "shouldOverrideUrlLoading : Redirect URL: " + url);

		
		if(url.startsWith("flickr://success")) {
		
			
			Intent intent = new Intent();
			intent.putExtra("url", url);
		
			
			activity.setResult(Activity.RESULT_OK,intent);
			activity.finish();
		} 
		
		// Returning false lets the WebView load every URL itself, including the success URL after
		// the activity has already been told to finish.
		return false;
	}

	public void onReceivedError(WebView view, int errorCode, String description,String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		
		AppLog.log("FlickrWebAuthentication - ", "onReceivedError : URL: " + failingUrl + " description : " + description);

	}

	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		
		AppLog.log("FlickrWebAuthentication - ", "onPageStarted : URL: " + url);

		super.onPageStarted(view, url, favicon);
		
	}
	public void onPageFinished(WebView view, String url) {
		
		AppLog.log("FlickrWebAuthentication - ", "onPageFinished : URL: " + url);

		super.onPageFinished(view, url);
	}

}
