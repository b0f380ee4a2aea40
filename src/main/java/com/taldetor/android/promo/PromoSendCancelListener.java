/*
 * Handles the cancel button of PromoSendActivity: it closes the activity with RESULT_CANCELED and
 * records a promoSend:cancel page view in analytics.
 */
package com.taldetor.android.promo;

import android.app.Activity;
import android.view.View;

import garteto.util.Analytics;

class PromoSendCancelListener implements View.OnClickListener
{
    final PromoSendActivity activity;
    
    PromoSendCancelListener(PromoSendActivity activity) 
    {   
        this.activity = activity;
    }

    @Override
    public void onClick(View v) 
    {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
        Analytics.getInstance(activity).trackPageView("promoSend:cancel");        
    }
}
