/*
 * Full-screen activity that shows the sign-in page in a WebView and reports back through its
 * result. It loads the URL from the launching Intent's "query" extra. AuthWebViewClient finishes
 * it with RESULT_OK and the redirect URL on success, and the back key finishes it with
 * RESULT_CANCELED.
 */
package com.taldetor.android.foursquare;

import com.taldetor.android.photo.R;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.taldetor.android.AppLog;

public class FoursquareWebAuthActivity extends Activity {
	/**
	 * Shared with AuthWebViewClient so both classes log under the same tag.
	 */
	static final String logTag = FoursquareWebAuthActivity.class.getSimpleName() + " - "; 

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.weburl_layout);
		
		// The launching Intent must carry extras holding a "query" string with the page to open.
		String WebUrl = getIntent().getExtras().getString("query");
		WebView web = (WebView) findViewById(R.id.weburl_webview);
		web.setWebViewClient(new AuthWebViewClient(this));
		web.getSettings().setJavaScriptEnabled(true);
		
		//clean cache
		web.clearHistory();
        web.clearFormData();
        web.clearCache(true);
        web.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		
		web.loadUrl(WebUrl);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AppLog.debug(logTag, "Finishing ...");
			setResult(RESULT_CANCELED);
			FoursquareWebAuthActivity.this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
