/*
 * Register button handler that points LoginActivity's own intent, with its existing extras, at
 * RegistrationActivity and starts it for a result.
 */
package com.taldetor.android.api.activity;

import android.content.Intent;
import android.view.View;

class LoginRegisterClickListener implements View.OnClickListener
{
    final LoginActivity activity;
    
    LoginRegisterClickListener(LoginActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        Intent intent = activity.getIntent();
        intent.setClassName(activity.getPackageName(), RegistrationActivity.class.getName());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 112 lets LoginActivity tell the registration result apart from other
        // results.
        activity.startActivityForResult(intent, 112);
    }
}
