/*
 * Implements the JSON callback with empty success and error handlers. It keeps a reference to the
 * promo send screen that created it.
 */
package com.taldetor.android.promo;

import org.json.JSONObject;

import garteto.http.JsonCallback;

class FacebookShareReferrerCallback implements JsonCallback
{
    final PromoSendActivity activity;

    FacebookShareReferrerCallback(PromoSendActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jresult)
    {
    }

    @Override
    public void onError(JSONObject json, Exception e)
    {
    }
}
