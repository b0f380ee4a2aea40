// Stand-in for PayPal's payment library (outside code, not served): only the members the app calls.
package com.paypal.android.MEP;

import java.math.BigDecimal;

/**
 * A payment: currency, recipient, subtotal, payment type, merchant name, memo, IPN URL and custom
 * id. The stand-in only holds the values.
 */
public class s
{
	String currency;
	String recipient;
	BigDecimal subtotal;
	int paymentType;
	String merchantName;
	String memo;
	String ipnUrl;
	String customId;

	public void a(String currency)
	{
		this.currency = currency;
	}

	public void b(String recipient)
	{
		this.recipient = recipient;
	}

	public void a(BigDecimal subtotal)
	{
		this.subtotal = subtotal;
	}

	public void a(int paymentType)
	{
		this.paymentType = paymentType;
	}

	public void d(String merchantName)
	{
		this.merchantName = merchantName;
	}

	public void c(String memo)
	{
		this.memo = memo;
	}

	public void e(String ipnUrl)
	{
		this.ipnUrl = ipnUrl;
	}

	public void f(String customId)
	{
		this.customId = customId;
	}
}
