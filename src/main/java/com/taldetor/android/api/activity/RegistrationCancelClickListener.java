/*
 * Cancel button handler for RegistrationActivity: it navigates home and then finishes the
 * registration screen.
 */
package com.taldetor.android.api.activity;

import android.view.View;

import garteto.navigation.NavigationUtils;

class RegistrationCancelClickListener implements View.OnClickListener
{
    final RegistrationActivity activity;
    
    RegistrationCancelClickListener(RegistrationActivity activity)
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
