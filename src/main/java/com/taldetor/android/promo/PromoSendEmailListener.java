/*
 * Handles the email share button. It asks PromoSendActivity to share by email, then logs a click
 * event whose label holds the activity's fromSource, such as share_menu_email for menu, and a
 * promoSend:email page view.
 */
package com.taldetor.android.promo;

import android.view.View;

import garteto.util.Analytics;

class PromoSendEmailListener implements View.OnClickListener
{
    final PromoSendActivity activity;
    
    PromoSendEmailListener(PromoSendActivity activity) 
    {   
        this.activity = activity;
    }

    @Override
    public void onClick(View v) 
    {
        activity.shareByEmail();
        
        Analytics.getInstance(activity).trackEvent("clicks", "share" + "_" + activity.fromSource + "_email", "clicked", 1);
        Analytics.getInstance(activity).trackPageView("promoSend:email");     
    }
}
