/*
 * Checks the login form and starts a login. With no network it shows a connection error dialog.
 * Otherwise the username and then the password are checked, and the first failure shows a toast
 * and stops.
 */
package com.taldetor.android.api.activity;

import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import java.util.Locale;

import garteto.util.DialogHelper;
import garteto.util.NetworkUtils;
import garteto.util.ToastUtils;
import garteto.util.UpdateDialogs;

class LoginSubmitClickListener implements View.OnClickListener
{
    final LoginActivity activity;
    
    LoginSubmitClickListener(LoginActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        if (!NetworkUtils.isConnected(activity.context))
        {
            DialogHelper.showConnectionError(activity, new Handler());
            return;
        }
        // The username is lowercased with Locale.ROOT and trimmed, so " Bob " becomes "bob"; an
        // empty name or one with an inner space is rejected.
        String userName = ((EditText)activity.findViewById(2131428295)).getText().toString().toLowerCase(Locale.ROOT).trim();
        if (userName.equals("") || userName == null ||userName.contains(" "))
        {
            ToastUtils.show(activity.context, 2131231113);
            return;
        }
        String pass = ((EditText)activity.findViewById(2131428296)).getText().toString().trim();
        if (pass.equals("") || pass.contains(" ") || pass == null)
        {
            ToastUtils.show(activity.context, 2131231111);
            return;
        }
        // The password is only trimmed, not lowercased, and the progress dialog is shown before
        // the login request starts.
        UpdateDialogs.showDialogSafely(activity.context, activity.progressDialog);
        activity.loginController.login(userName, pass);
    }
}
