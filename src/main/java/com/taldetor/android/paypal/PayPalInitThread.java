/*
 * Worker thread that runs the PayPal setup, then posts code 0 or 1 to the activity's handler
 * depending on what j.a().b() returns, so the callback runs on the handler's thread.
 */
package com.taldetor.android.paypal;

import com.paypal.android.MEP.j;

class PayPalInitThread extends Thread
{
    final PayPalBaseActivity activity;

    PayPalInitThread(PayPalBaseActivity activity)
    {
        this.activity = activity;
    }

    public void run()
    {
        PayPalBaseActivity.setUpPayPal(activity);
        if(j.a().b())
            activity.handler.sendEmptyMessage(0);
        else
            activity.handler.sendEmptyMessage(1);
    }
}
