/*
 * Takes the current, new and confirmed passwords through PasswordChangeClickListener and sends the
 * change through a UserLoginController that reports back to this activity as its TaskListener. On
 * a reply, the controller's status flags decide: success returns RESULT_OK and closes, while each
 * known error shows a toast and leaves the screen open for another try. A request failure shows
 * the connection-error dialog.
 */
package com.taldetor.android.api.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.taldetor.android.R;

import garteto.account.ApiResponse;
import garteto.account.TaskListener;
import garteto.account.UserLoginController;
import garteto.util.DialogHelper;
import garteto.util.ToastUtils;

/**
 * Changes the password: the current one, the new one and its confirmation.
 */
public class UserPasswordChangeActivity extends Activity implements TaskListener
{
    Context context;
    UserLoginController loginController;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.si_ui_profile_user_password_change);
        context = this;
        loginController = new UserLoginController(this);
        findViewById(R.id.si_user_password_btn).setOnClickListener(new PasswordChangeClickListener(this));
        findViewById(R.id.si_ui_profile_header_icon).setOnClickListener(new PasswordChangeCloseListener(this));
    }

    @Override
    protected Dialog onCreateDialog(int id)
    {
        Dialog dialog = WaitDialog.create(this, id);
        return dialog != null ? dialog : super.onCreateDialog(id);
    }

    /** 230 changed, 231 wrong current password, 232 confirmation differs, 233 bad new password. */
    @Override
    public void onTaskSucceeded(ApiResponse response)
    {
        // removeDialog drops the dialog as well as hiding it, so the next showDialog(1012) builds
        // a new one.
        removeDialog(1012);
        if (loginController.isStatus230())
        {
            // The launch intent goes back as the result; OpenPasswordChangeClickListener starts
            // this screen under request code 18, and the settings screen refreshes on it.
            setResult(-1, getIntent());
            finish();
        }
        else if (loginController.isStatus231())
            ToastUtils.show(context, R.string.error_edit_pwd_wrong);
        else if (loginController.isStatus232())
            ToastUtils.show(context, R.string.error_edit_pwd_not_match_with_confirm);
        else if (loginController.isStatus233())
            ToastUtils.show(context, R.string.error_edit_pwd_invalid_format);
    }

    @Override
    public void onTaskFailed(ApiResponse response, Exception ex)
    {
        removeDialog(1012);
        // new Handler() is bound to the looper of the thread this callback runs on.
        DialogHelper.showConnectionError(context, new Handler());
    }
}
