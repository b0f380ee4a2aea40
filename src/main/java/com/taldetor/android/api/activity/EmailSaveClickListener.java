/*
 * Sign-in button on the email screen. After a network check it reads the email and password, and
 * if the password is not blank shows the progress dialog and passes both to the login controller's
 * signIn.
 */
package com.taldetor.android.api.activity;

import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import java.util.Locale;

import garteto.util.ToastUtils;

class EmailSaveClickListener implements View.OnClickListener {
    final UserEmailEditActivity activity;

EmailSaveClickListener(UserEmailEditActivity editemailactivity) {
        this.activity = editemailactivity;
    }

    @Override
    public void onClick(View v) {
        // With no connection an error dialog is shown and no field is read or sent.
        if (!garteto.util.NetworkUtils.isNetworkAvailable(activity.context)) {
            garteto.util.DialogHelper.showNetworkErrorDialog(activity.context, new Handler());
            return;
        }
        String mail = ((EditText) activity.findViewById(2131428363)).getText().toString().toLowerCase(Locale.ROOT).trim();
        String pass = ((EditText) activity.findViewById(2131428362)).getText().toString().trim();
        // Only the password is checked for blank; the email goes to signIn as it is.
        if ((!pass.equals(""))&&(pass!=null)) {
            activity.showDialog(1012 );
            activity.loginController.signIn(mail, pass);
        } else {
            ToastUtils.showToast(activity.context, 2131231136);
        }
    }
}
