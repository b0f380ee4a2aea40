/*
 * Turns the init thread's message codes into callbacks: what 0 calls onInitSuccess, 1 calls
 * onInitFailure, and any other code is ignored.
 */
package com.taldetor.android.paypal;

import android.os.Handler;
import android.os.Message;

class PayPalHandler extends Handler
{
    final PayPalBaseActivity activity;

    PayPalHandler(PayPalBaseActivity activity)
    {
        this.activity = activity;
    }

    public void handleMessage(Message msg)
    {
        switch(msg.what)
        {
            case 0:
                activity.onInitSuccess();
                break;
            case 1:
                activity.onInitFailure();
                break;
        }
    }
}
