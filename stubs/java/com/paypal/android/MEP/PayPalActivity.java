// Stand-in for PayPal's payment library (outside code, not served): only the members the app calls.
package com.paypal.android.MEP;

import android.app.Activity;
import android.os.Bundle;

/**
 * The checkout screen. The stand-in has no payment service behind it: it never completes a
 * payment and returns RESULT_CANCELED at once.
 */
public class PayPalActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED);
		finish();
	}
}
