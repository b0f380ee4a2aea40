/*
 * Handles the Twitter share button. It asks PromoSendActivity to share on Twitter, then logs a
 * click event labelled with fromSource and _twitter, and a promoSend:twitter page view.
 */
package com.taldetor.android.promo;

import android.view.View;

import garteto.util.Analytics;

class PromoSendTwitterListener implements View.OnClickListener
{
    final PromoSendActivity activity;
    
    PromoSendTwitterListener(PromoSendActivity activity) 
    {   
        this.activity = activity;
    }

    @Override
    public void onClick(View v) 
    {
        activity.shareOnTwitter();
        
        Analytics.getInstance(activity).trackEvent("clicks", "share" + "_" + activity.fromSource + "_twitter", "clicked", 1);
        Analytics.getInstance(activity).trackPageView("promoSend:twitter");
    }
}
