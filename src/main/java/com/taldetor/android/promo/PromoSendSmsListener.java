/*
 * Handles the SMS share button. It asks PromoSendActivity to share by SMS, then logs a click event
 * labelled with fromSource and _sms, and a promoSend:sms page view.
 */
package com.taldetor.android.promo;

import android.view.View;

import garteto.util.Analytics;

class PromoSendSmsListener implements View.OnClickListener
{
    final PromoSendActivity activity;
    
    PromoSendSmsListener(PromoSendActivity activity) 
    {   
        this.activity = activity;
    }

    @Override
    public void onClick(View v) 
    {
        activity.shareBySms();
        
        Analytics.getInstance(activity).trackEvent("clicks", "share" + "_" + activity.fromSource + "_sms", "clicked", 1);
        Analytics.getInstance(activity).trackPageView("promoSend:sms");       
    }
}
