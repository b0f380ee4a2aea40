/*
 * A JSON callback holding the promo send screen. Both its error and success handlers are empty, so
 * any reply is dropped.
 */
package com.taldetor.android.promo;

import org.json.JSONObject;

import garteto.http.JsonCallback;

class TwitterShareReferrerCallback implements JsonCallback
{
    final PromoSendActivity activity;
    TwitterShareReferrerCallback(PromoSendActivity activity) 
    {   
        this.activity = activity;
    }
    
    @Override
    public void onError(JSONObject json, Exception e)
    {
        
        
    }
    
    @Override
    public void onSuccess(JSONObject jsonResponse)
    {
    }
}
