/*
 * Handles the exit button of PromoSendActivity. It closes the activity with RESULT_OK and records
 * a promoSend:exit page view, unlike the cancel button, which returns RESULT_CANCELED.
 */
package com.taldetor.android.promo;

import android.app.Activity;
import android.view.View;

import garteto.util.Analytics;

class PromoSendExitListener implements View.OnClickListener
{
    final PromoSendActivity activity;
    
    PromoSendExitListener(PromoSendActivity activity) 
    {   
        this.activity = activity;
    }

    @Override
    public void onClick(View v) 
    {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
        Analytics.getInstance(activity).trackPageView("promoSend:exit");      
    }
}
