/*
 * Forgot-password handler. It points LoginActivity's intent at ResetPasswordActivity and stores
 * the caller's class name under "from". It then starts that activity without waiting for a result
 * and finishes the login screen.
 */
package com.taldetor.android.api.activity;

import android.content.Intent;
import android.view.View;

class LoginResetPasswordClickListener implements View.OnClickListener
{
    final LoginActivity activity;
    
    LoginResetPasswordClickListener(LoginActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        Intent intent = activity.getIntent();
        intent.setClassName(activity.getPackageName(), ResetPasswordActivity.class.getName());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("from", LoginActivity.class.getName());
        activity.startActivity(intent);
        activity.finish();
    }
}
