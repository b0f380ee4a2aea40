// Stand-in for PayPal's payment library (outside code, not served): only the members the app calls.
package com.paypal.android.MEP;

/**
 * Result delegate of a payment: succeeded (pay key, status), failed (status, correlation id, pay
 * key, error id, message), canceled (status).
 */
public interface f
{
	void a(String payKey, String paymentStatus);

	void a(String paymentStatus, String correlationID, String payKey, String errorID, String errorMessage);

	void a(String paymentStatus);
}
