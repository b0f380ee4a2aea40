/*
 * Receives the SMS-share referrer response started by shareBySms; success and error are both
 * ignored, so the result never affects the screen.
 */
package com.taldetor.android.promo;

import org.json.JSONObject;

import garteto.http.JsonCallback;

class SmsShareCallback implements JsonCallback {
    final PromoSendActivity activity;

    SmsShareCallback(final PromoSendActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onSuccess(JSONObject jsonObject) {}

    @Override
    public void onError(JSONObject jsonObject, Exception exception) {}
}
