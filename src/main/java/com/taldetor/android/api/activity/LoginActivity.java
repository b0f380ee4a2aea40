package com.taldetor.android.api.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.taldetor.android.R;

import garteto.account.LoginController;

/**
 * Logs in with a login name or e-mail and a password, or through Facebook; also leads to
 * registration and to the password reset.
 */
public class LoginActivity extends Activity
{
    public static final String TAG = LoginActivity.class.getSimpleName() + " - ";
    static final int LOGIN_NAME_EDIT = 113;
    Context context;
    ProgressDialog progressDialog;
    LoginCallback facebookListener;
    LoginController loginController;
    LoginController loginTask;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.si_ui_profile_login);
        context = this;
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        facebookListener = new LoginCallback(this);
        loginController = new LoginController(new LoginResultListener(this));
        loginTask = loginController;
        findViewById(R.id.profile_login_btn).setOnClickListener(new LoginSubmitClickListener(this));
        findViewById(R.id.profile_signup_btn).setOnClickListener(new LoginRegisterClickListener(this));
        findViewById(R.id.si_ui_btn_reset_password).setOnClickListener(new LoginResetPasswordClickListener(this));
        findViewById(R.id.si_ui_profile_signup_by_fb).setOnClickListener(new LoginSocialClickListener(this));
        findViewById(R.id.si_ui_profile_header_icon).setOnClickListener(new LoginSkipClickListener(this));
    }

    /** The user logged in with a real login name: the caller gets RESULT_OK. */
    void onLoginComplete()
    {
        setResult(-1, getIntent());
        finish();
    }

    /** A generated "player_" name is replaced in the login name editor before login counts. */
    void showLoginNameEditor()
    {
        Intent intent = new Intent(this, UserLoginNameEditActivity.class);
        intent.putExtra("from", LoginActivity.class.getName());
        startActivityForResult(intent, LOGIN_NAME_EDIT);
    }

    void editLoginName()
    {
        showLoginNameEditor();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A completed registration logs the new user in, as does a login name chosen in the editor.
        if ((requestCode == 112 || requestCode == LOGIN_NAME_EDIT) && resultCode == -1)
        {
            setResult(-1, getIntent());
            finish();
        }
        else if (requestCode == FacebookSignIn.REQUEST)
        {
            FacebookSignIn.onResult(resultCode, data, facebookListener);
        }
    }
}
