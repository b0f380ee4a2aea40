/*
 * Loads the terms page into a web view and gives the agree and close buttons listeners that hold
 * this activity. The agreement goes through a UserLoginController whose callback is
 * TermsAgreementCallback. Dialog ids are first offered to WaitDialog.
 */
package com.taldetor.android.api.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;

import com.taldetor.android.R;

import garteto.account.UserLoginController;

/**
 * Shows the terms of service and records the user's agreement ("terms_agreed") in the app
 * preferences the server keeps.
 */
public class TermsOfServiceAgreementActivity extends Activity
{
    Context context;
    UserLoginController loginController;
    UserLoginController termsController;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.si_ui_terms_agree);
        context = this;
        loginController = new UserLoginController(new TermsAgreementCallback(this));
        // A second name for the same controller object, not a second controller.
        termsController = loginController;
        ((WebView) findViewById(R.id.si_terms_webview)).loadUrl("http://photo-app.example/terms/");
        findViewById(R.id.si_terms_agree_btn).setOnClickListener(new TermsAgreeClickListener(this));
        findViewById(R.id.si_ui_profile_header_icon).setOnClickListener(new TermsCloseClickListener(this));
    }

    @Override
    protected Dialog onCreateDialog(int id)
    {
        Dialog dialog = WaitDialog.create(this, id);
        // When WaitDialog gives no dialog for this id, the platform default handles it.
        return dialog != null ? dialog : super.onCreateDialog(id);
    }
}
