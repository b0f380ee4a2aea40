// Stand-in for PayPal's payment library (outside code, not served): only the members the app calls.
package com.paypal.android.MEP;

import android.content.Context;
import android.widget.Button;

/**
 * The checkout button: a plain button reading "PayPal"; a() puts it back into its clickable state
 * after a checkout returns.
 */
public class q extends Button
{
	public q(Context context)
	{
		super(context);
		setText("PayPal");
	}

	public void a()
	{
		setEnabled(true);
	}
}
