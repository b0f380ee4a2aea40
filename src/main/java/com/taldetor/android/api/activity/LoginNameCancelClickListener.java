/*
 * Cancel button handler for the login-name screen: it navigates home and then finishes
 * UserLoginNameEditActivity.
 */
package com.taldetor.android.api.activity;

import android.view.View;

import garteto.navigation.NavigationUtils;

class LoginNameCancelClickListener implements View.OnClickListener
{
    final UserLoginNameEditActivity activity;
    
    LoginNameCancelClickListener(UserLoginNameEditActivity activity)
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
