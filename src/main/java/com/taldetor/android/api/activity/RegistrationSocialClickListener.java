/*
 * Facebook button on the registration screen: it passes RegistrationActivity and its
 * facebookListener to FacebookConnector.connect and does nothing else.
 */
package com.taldetor.android.api.activity;

import android.view.View;

import garteto.facebook.FacebookConnector;

class RegistrationSocialClickListener implements View.OnClickListener
{
    final RegistrationActivity activity;
    
    RegistrationSocialClickListener(RegistrationActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        FacebookConnector.connect(activity, activity.facebookListener);
    }
}
