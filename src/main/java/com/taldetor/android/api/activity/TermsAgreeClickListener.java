/*
 * Agree button on the terms screen: it turns the session config into JSON, sets "terms_agreed" to
 * true and sends that text through the login controller's checkLogin.
 */
package com.taldetor.android.api.activity;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import garteto.account.Session;

class TermsAgreeClickListener implements View.OnClickListener {
    final TermsOfServiceAgreementActivity activity;

TermsAgreeClickListener(TermsOfServiceAgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            JSONObject configJson = Session.getInstance().getConfig().toJson();
            configJson.put("terms_agreed", true);
            activity.loginController.checkLogin(configJson.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
