/*
 * Sets up the e-mail change screen: the save and close buttons get listeners that hold this
 * activity, and the change runs through the UserLoginController reporting to
 * UserEmailEditCallback. loginController and emailController name that one instance. Dialogs come
 * from WaitDialog, with the platform default as fallback.
 */
package com.taldetor.android.api.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.taldetor.android.R;

import garteto.account.UserLoginController;

/**
 * Changes the e-mail address of the current user; the password confirms it.
 */
public class UserEmailEditActivity extends Activity
{
    Context context;
    UserLoginController loginController;
    UserLoginController emailController;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.si_ui_profile_user_email_edit);
        context = this;
        loginController = new UserLoginController(new UserEmailEditCallback(this));
        // The same object under a second name, not a second controller.
        emailController = loginController;
        findViewById(R.id.si_ui_profile_email).setOnClickListener(new EmailSaveClickListener(this));
        findViewById(R.id.si_ui_profile_header_icon).setOnClickListener(new EmailCloseClickListener(this));
    }

    @Override
    protected Dialog onCreateDialog(int id)
    {
        Dialog dialog = WaitDialog.create(this, id);
        return dialog != null ? dialog : super.onCreateDialog(id);
    }
}
