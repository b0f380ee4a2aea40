/*
 * Facebook login button handler that passes LoginActivity and its facebookListener field to
 * FacebookConnector.connect and does nothing else.
 */
package com.taldetor.android.api.activity;

import android.view.View;

import garteto.facebook.FacebookConnector;

class LoginSocialClickListener implements View.OnClickListener
{
    final LoginActivity activity;
    
    LoginSocialClickListener(LoginActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        FacebookConnector.connect(activity, activity.facebookListener);
    }
}
