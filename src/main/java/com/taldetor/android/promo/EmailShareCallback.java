/*
 * Receives the result of the email-share referrer request that shareByEmail fires; both success
 * and error are ignored, so the request never affects the screen.
 */
package com.taldetor.android.promo;

import org.json.JSONObject;

import garteto.http.JsonCallback;

class EmailShareCallback implements JsonCallback {
    final PromoSendActivity activity;
    EmailShareCallback(final PromoSendActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSuccess(JSONObject jsonObject) {}
    @Override
    public void onError(JSONObject jsonObject, Exception exception) {}
}
