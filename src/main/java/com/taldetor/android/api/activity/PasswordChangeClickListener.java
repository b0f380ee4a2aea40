/*
 * Password change button. After a network check it shows the progress dialog and passes the
 * current password, the new password and its repeat, each trimmed, to the login controller's
 * changePassword.
 */
package com.taldetor.android.api.activity;

import android.os.Handler;
import android.view.View;
import android.widget.EditText;

class PasswordChangeClickListener implements View.OnClickListener {
    final UserPasswordChangeActivity activity;

PasswordChangeClickListener(UserPasswordChangeActivity passwordChangeClickListener) {
        this.activity = passwordChangeClickListener;
    }

    @Override
    public void onClick(View v) {
        // With no connection only the error dialog appears and changePassword is not called.
        if (!garteto.util.NetworkUtils.isNetworkAvailable(activity.context)) {
            garteto.util.DialogHelper.showNetworkErrorDialog(activity.context, new Handler());
            return;
        }
        // No field is checked here; all three values go to changePassword as typed, without outer
        // spaces.
        activity.showDialog(1012);
        String last = ((EditText) activity.findViewById(2131428381)).getText().toString().trim();
        String newPass = ((EditText) activity.findViewById(2131428382)).getText().toString().trim();
        String newPassAgain = ((EditText) activity.findViewById(2131428383)).getText().toString().trim();

        activity.loginController.changePassword(last, newPass, newPassAgain);
    }
}
