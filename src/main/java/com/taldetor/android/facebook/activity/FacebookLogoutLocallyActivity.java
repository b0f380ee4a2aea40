package com.taldetor.android.facebook.activity;

import android.app.Activity;
import android.os.Bundle;

import garteto.facebook.FacebookHelper;

/**
 * Logs the Facebook account out on this device only: the stored Facebook session is dropped and
 * the screen returns RESULT_OK, after which the caller logs the app user out.
 */
public class FacebookLogoutLocallyActivity extends Activity
{
	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		FacebookHelper.clearSession(this);
		setResult(RESULT_OK);
		finish();
	}
}
