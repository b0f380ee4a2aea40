// Stand-in for PayPal's payment library (outside code, not served): only the members the app calls.
package com.paypal.android.MEP;

import android.content.Context;
import android.content.Intent;

/**
 * The library singleton: a(Context, appId, server) initialises it, a() returns it (null before),
 * b() tells whether it is initialised, a(Context, type, style) makes a checkout button and
 * a(payment, Context, delegate) the Intent of the checkout screen. The stand-in is unpaid: its
 * checkout screen never completes a payment.
 */
public class j
{
	private static j instance;

	final String appId;
	final int server;
	int feesPayer;
	int shippingType;
	String language;
	String cancelUrl;
	int checkoutType;
	boolean dynamicAmount;
	boolean shippingEnabled;

	private j(String appId, int server)
	{
		this.appId = appId;
		this.server = server;
	}

	public static j a()
	{
		return instance;
	}

	public static j a(Context context, String appId, int server)
	{
		instance = new j(appId, server);
		return instance;
	}

	public boolean b()
	{
		return instance == this;
	}

	public void b(int feesPayer)
	{
		this.feesPayer = feesPayer;
	}

	public void c(int shippingType)
	{
		this.shippingType = shippingType;
	}

	public void a(String language)
	{
		this.language = language;
	}

	public void c(String cancelUrl)
	{
		this.cancelUrl = cancelUrl;
	}

	public void a(int checkoutType)
	{
		this.checkoutType = checkoutType;
	}

	public void b(boolean dynamicAmount)
	{
		this.dynamicAmount = dynamicAmount;
	}

	public void c(boolean shippingEnabled)
	{
		this.shippingEnabled = shippingEnabled;
	}

	public q a(Context context, int buttonType, int buttonText)
	{
		return new q(context);
	}

	public Intent a(s payment, Context context, f delegate)
	{
		return new Intent(context, PayPalActivity.class);
	}
}
