/*
 * Receives payment outcomes through the three a overloads of f and writes each one as a single
 * line to AppLog. It holds no fields, so Java serialization of it writes no state.
 */
package com.taldetor.android.paypal;

import com.paypal.android.MEP.f;
import com.taldetor.android.AppLog;

import java.io.Serializable;

public class PayPalPaymentListener implements f, Serializable
{
    // Payment succeeded
    @Override
    public void a(String payKey, String paymentStatus)
    {
        // No separator follows the payKey value, so payKey "K1" and status "OK" log as
        // "onPaymentSucceeded payKey: K1paymentStatus: OK".
        AppLog.log((new StringBuilder("onPaymentSucceeded payKey: ")).append(payKey).append("paymentStatus: ").append(paymentStatus).toString());
    }

    // Payment failed
    @Override
    public void a(String paymentStatus, String correlationID, String payKey, String errorID, String errorMessage)
    {
        // payKey is logged first although it is the third parameter; the other values follow in
        // parameter order.
        AppLog.log((new StringBuilder("onPaymentFailed payKey: ")).append(payKey).append("paymentStatus: ").append(paymentStatus).append(" correlationID: ").append(correlationID).append(" errorID: ").append(errorID).append(" errorMessage: ").append(errorMessage).toString());
    }

    // Payment canceled
    @Override
    public void a(String paymentStatus)
    {
        AppLog.log((new StringBuilder("onPaymentCanceled paymentStatus: ")).append(paymentStatus).toString());
    }
}
