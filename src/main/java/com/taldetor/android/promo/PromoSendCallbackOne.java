package com.taldetor.android.promo;

import org.json.JSONObject;

import garteto.http.JsonCallback;

class PromoSendCallbackOne implements JsonCallback
{
    final PromoSendActivity activity;
    PromoSendCallbackOne(PromoSendActivity activity) 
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
