/*
 * Reads one e-mail field and passes the address to AccountUpdateTask, with a progress dialog
 * showing while the request runs; ResetPasswordCallback receives the outcome. The activity is
 * itself the reset button's click listener.
 */
package com.taldetor.android.api.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.taldetor.android.R;

import java.util.Locale;

import garteto.account.AccountUpdateTask;
import garteto.util.ToastUtils;
import garteto.util.UpdateDialogs;

/**
 * Sends a new password to the e-mail address of an account.
 */
public class ResetPasswordActivity extends Activity implements View.OnClickListener
{
    Context context;
    ProgressDialog progressDialog;
    AccountUpdateTask resetController;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.si_ui_profile_reset_password);
        context = this;
        progressDialog = new ProgressDialog(this);
        resetController = new AccountUpdateTask(new ResetPasswordCallback(this));
        findViewById(R.id.si_ui_btn_reset_password).setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        String email = ((EditText) findViewById(R.id.si_ui_users_email)).getText().toString().toLowerCase(Locale.ROOT).trim();
        // Only an empty address is rejected here; any other text goes to the server as it is.
        if (email.equals(""))
        {
            ToastUtils.show(context, R.string.error_invalid_email);
            return;
        }
        UpdateDialogs.showDialogSafely(context, progressDialog);
        resetController.submitUpdate(email);
    }
}
