/*
 * Builds the sign-up screen and hands each button to its own listener, each holding this activity:
 * create, login, Facebook and cancel. validateUsername is the check for a proposed login name.
 * Facebook sign-in results come back through onActivityResult and go to FacebookSignIn together
 * with the shared facebookListener.
 */
package com.taldetor.android.api.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.taldetor.android.R;

import garteto.account.Session;
import garteto.account.UserController;
import garteto.model2.GeoLocation;
import garteto.util.ToastUtils;

/**
 * Creates an account: display name, login name, e-mail and password, or through Facebook.
 */
public class RegistrationActivity extends Activity
{
    Context context;
    ProgressDialog progressDialog;
    RegistrationCallback facebookListener;
    GeoLocation location;
    UserController registrationController;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.si_ui_profile_registration);
        context = this;
        progressDialog = new ProgressDialog(this);
        // One callback instance is created here and reused for every Facebook result this activity
        // receives.
        facebookListener = new RegistrationCallback(this);
        // The location the device already knows goes with the new account.
        location = Session.getInstance().getCurrentUser().getLocation();
        findViewById(R.id.profile_signup_create_btn).setOnClickListener(new RegistrationSubmitClickListener(this));
        findViewById(R.id.profile_signup_login_btn).setOnClickListener(new RegistrationLoginClickListener(this));
        findViewById(R.id.si_ui_profile_signup_by_fb).setOnClickListener(new RegistrationSocialClickListener(this));
        findViewById(R.id.si_ui_profile_header_icon).setOnClickListener(new RegistrationCancelClickListener(this));
    }

    /** A login name is letters, digits, dots, dashes and underscores, 3 to 30 of them. */
    boolean validateUsername(String uname)
    {
        // matches must fit the whole string, so no anchors are needed. Null or any character
        // outside the class fails: "ab" is too short and "john doe" has a space, while
        // "john_doe.99" passes.
        if (uname == null || !uname.matches("[A-Za-z0-9._-]{3,30}"))
        {
            ToastUtils.show(context, R.string.error_invalid_login_name);
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Results under other request codes are left to the superclass call above.
        if (requestCode == FacebookSignIn.REQUEST)
        {
            FacebookSignIn.onResult(resultCode, data, facebookListener);
        }
    }
}
