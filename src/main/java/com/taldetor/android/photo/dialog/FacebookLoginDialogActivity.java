/*
 * Shows a dialog with one button. Tapping it logs an analytics event, returns RESULT_OK with no
 * data to the starting activity and finishes. Leaving any other way gives the caller the default
 * canceled result.
 */
package com.taldetor.android.photo.dialog;

import com.taldetor.android.photo.R;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import garteto.util.Analytics;

public class FacebookLoginDialogActivity  extends Activity implements View.OnClickListener{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.facebook_login_dialog);
		Analytics.getInstance(this).trackPageView("fbLogin:onCreate");
		
		((Button)findViewById(R.id.facebookLoginDialogBtn)).setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.facebookLoginDialogBtn){
			Analytics.getInstance(this).trackEvent("clicks", "facebook_login_from_dialog", "clicked", 1);
			// No intent data is attached, so the caller can only check the result code.
			setResult(RESULT_OK);
			finish();
			Analytics.getInstance(this).trackPageView("fbLogin:ok");
		}
	}
}
