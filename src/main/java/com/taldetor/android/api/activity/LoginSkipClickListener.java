/*
 * Skip button handler for LoginActivity: it goes home without logging in and finishes the login
 * screen.
 */
package com.taldetor.android.api.activity;

import android.view.View;

import garteto.navigation.NavigationUtils;

class LoginSkipClickListener implements View.OnClickListener
{
    final LoginActivity activity;
    
    LoginSkipClickListener(LoginActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        NavigationUtils.goHome(activity, null);
        activity.finish();
    }
}
