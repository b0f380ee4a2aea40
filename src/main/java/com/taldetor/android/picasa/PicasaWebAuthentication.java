/*
 * Shows the Google sign-in page built by requestTemporaryToken in a WebView with JavaScript on.
 * PicasaWebAuthClient handles the redirect, and Back gives up the sign-in.
 */
package com.taldetor.android.picasa;

import com.taldetor.android.photo.R;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

/**
 * Loads the Google sign-in page from the "query" extra; PicasaWebAuthClient returns the redirect.
 */
public class PicasaWebAuthentication extends Activity
{
	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.picasa_web_authentication);
		final WebView webView = (WebView) findViewById(R.id.picasaWebAuthView);
		webView.setWebViewClient(new PicasaWebAuthClient(this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl(getIntent().getStringExtra("query"));
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event)
	{
		// Back sets RESULT_CANCELED and finishes before the default handling runs, so the caller
		// takes its no-URL path in onActivityResult.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			setResult(RESULT_CANCELED);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
