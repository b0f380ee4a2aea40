/*
 * Full-screen activity that shows the Twitter sign-in page in a web view. The page address comes
 * from the "query" extra of the launching Intent. TwitterAuthWebViewClient ends the activity with
 * RESULT_OK when the callback redirect arrives, and the back key ends it with RESULT_CANCELED.
 */
package com.taldetor.android.twitter;

import com.taldetor.android.photo.R;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.taldetor.android.AppLog;

public class TwitterWebAuthentication extends Activity {
    static final String LOG_TAG = TwitterWebAuthentication.class.getSimpleName() + " - ";
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The title feature must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        setContentView(R.layout.twitter_web_auth_layout);
        
        Bundle extras = getIntent().getExtras();
        
        String url = extras.getString("query");
        
        WebView mWebView = (WebView)findViewById(R.id.twitter_web_auth_view);
        
        mWebView.setWebViewClient(new TwitterAuthWebViewClient(this));
        
        mWebView.getSettings().setJavaScriptEnabled(true);  
        // History, form data and cache are cleared and caching is turned off, so no earlier
        // sign-in page or typed data is reused.
        mWebView.clearHistory();  
        mWebView.clearFormData();  
        mWebView.clearCache(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);       
        mWebView.loadUrl(url);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            AppLog.log(LOG_TAG, "Finishing TwitterWebAuthentication...");
            setResult(RESULT_CANCELED);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
