/*
 * Full-screen web login page. It loads the URL from the "query" extra in a web view, with
 * FlickrAuthWebViewClient installed as its client. Before loading, history, form data and cache
 * are cleared and caching is turned off. The back key ends the activity with RESULT_CANCELED.
 */
package com.taldetor.android.flickr;

import com.taldetor.android.photo.R;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.taldetor.android.AppLog;

public class FlickrWebAuthentication extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
	    		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.flickr_web_authentication);
		
		Bundle b = getIntent().getExtras();
		
		String query = b.getString("query");
		String loginUrl = query.replace("www.flickr.com", "m.flickr.com");
    
		WebView flickrLogin = (WebView) findViewById(R.id.flickrWebActivityWebView);
		flickrLogin.setWebViewClient(new FlickrAuthWebViewClient(this));

		flickrLogin.getSettings().setJavaScriptEnabled(true);
		flickrLogin.clearHistory();
        flickrLogin.clearFormData();
        flickrLogin.clearCache(true);
        flickrLogin.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);  
        
	 	flickrLogin.loadUrl(loginUrl);
	}
	
	@Override
	public boolean onKeyDown(final int keyCode, KeyEvent event) {
		 // setResult comes before finish so the caller receives RESULT_CANCELED.
		 if (keyCode == KeyEvent.KEYCODE_BACK) {//destroy activity
			 AppLog.log("FlickrWebAuthentication - ", "Finishing WebAuthentication Activity...");
			 setResult(Activity.RESULT_CANCELED);
			 finish();
		 }
		 
		 // The key event is still passed to super, so the default back handling also runs after
		 // finish.
		 return super.onKeyDown(keyCode, event);
	}
}
