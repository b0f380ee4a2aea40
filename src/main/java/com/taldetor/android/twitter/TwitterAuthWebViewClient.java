/*
 * Watches navigation in the sign-in web view and turns the final redirect into the activity's
 * result. When a URL begins with the callback prefix, this class returns that full URL in an
 * Intent extra with RESULT_OK, closes the activity and stops the web view from loading it. Other
 * URLs load normally, and the error and page hooks only log.
 */
package com.taldetor.android.twitter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.taldetor.android.AppLog;

class TwitterAuthWebViewClient extends WebViewClient{
    final TwitterWebAuthentication activity;
    
    TwitterAuthWebViewClient(TwitterWebAuthentication activity) {
        this.activity = activity;
    }
    
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) { 
        AppLog.log(TwitterWebAuthentication.LOG_TAG, "shouldOverrideUrlLoading : Redirect URL: " + url);
        // Returning false lets the web view load the URL itself.
        boolean result = false;
        // A redirect to the callback scheme means authorization succeeded
        if (url.startsWith("twitterconnect://success")){
            result = true;
            Intent data = new Intent();
            // The caller receives the whole redirect URL, including its query string, under the
            // key "url".
            data.putExtra("url", url);
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        }
        return result;
    }
    
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        AppLog.log(TwitterWebAuthentication.LOG_TAG, "ERROR : failingUrl = " + failingUrl);
    }
    
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        AppLog.log(TwitterWebAuthentication.LOG_TAG, "onPageStarted : URL: " + url);
    }
    
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        AppLog.log(TwitterWebAuthentication.LOG_TAG, "onPageFinished : URL: " + url);
    }
}
