/*
 * Handles the Facebook share button. It asks PromoSendActivity to post on Facebook, then logs a
 * click event labelled with fromSource and _fbFriendWall, and a promoSend:fbfriendwall page view.
 */
package com.taldetor.android.promo;

import android.view.View;

import garteto.util.Analytics;

class PromoSendFacebookListener implements View.OnClickListener
{
    final PromoSendActivity activity;
    
    PromoSendFacebookListener(PromoSendActivity activity) 
    {   
        this.activity = activity;
    }

    @Override
    public void onClick(View v) 
    {
        activity.shareOnFacebook();
        
        Analytics.getInstance(activity).trackEvent("clicks", "share" + "_" + activity.fromSource + "_fbFriendWall", "clicked", 1);
        Analytics.getInstance(activity).trackPageView("promoSend:fbfriendwall");
    }
}
