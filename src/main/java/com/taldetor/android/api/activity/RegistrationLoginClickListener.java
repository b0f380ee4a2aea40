/*
 * Login link on the registration screen. It points RegistrationActivity's intent at LoginActivity,
 * replaces any existing flags with 0x20000, starts it and finishes registration.
 */
package com.taldetor.android.api.activity;

import android.content.Intent;
import android.view.View;

class RegistrationLoginClickListener implements View.OnClickListener
{
    final RegistrationActivity activity;
    
    RegistrationLoginClickListener(RegistrationActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        Intent intent = activity.getIntent();
        intent.setClassName(activity.getPackageName(), LoginActivity.class.getName());
        intent.setFlags(0x20000);
        activity.startActivity(intent);
        activity.finish();
    }
}
