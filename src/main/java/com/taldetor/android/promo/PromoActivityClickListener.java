/*
 * Handles a tap in PromoActivity: with no network it shows the no-connection dialog, and otherwise
 * it asks the activity to open its list of more apps.
 */
package com.taldetor.android.promo;

import android.os.Handler;
import android.view.View;

import garteto.util.DialogHelper;
import garteto.util.NetworkUtils;

class PromoActivityClickListener implements View.OnClickListener
{
    final PromoActivity activity;
    PromoActivityClickListener(PromoActivity activity) 
    {   
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        if (!NetworkUtils.isNetworkAvailable(activity))
        {
            DialogHelper.showNoConnectionDialog(activity, new Handler());
        }
        else
        {
            activity.openMoreApps();
        }
    }
}
