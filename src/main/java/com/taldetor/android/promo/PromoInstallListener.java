/*
 * Install-button handler for PromoActivity. When offline it shows the network-error dialog and
 * stops. When online it passes the current promo app's URL, description and package to
 * NetworkUtils.installApp, together with a referral query string.
 */
package com.taldetor.android.promo;

import android.os.Handler;
import android.view.View;

import garteto.util.DialogHelper;
import garteto.util.NetworkUtils;

class PromoInstallListener implements View.OnClickListener {
    final PromoActivity activity;

    PromoInstallListener(final PromoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!NetworkUtils.isOnline(activity)) {
            DialogHelper.showNetworkError(activity, new Handler());
            return;
        }
        // With no app selected the click does nothing.
        if(activity.promoApp!=null){
            // For appType "game", appId "7" and package "a.b" this gives
            // from=game_7&to=a.b&campaign=promo_install&action=1; the values are not URL-encoded.
            String params = "from="+activity.appType+"_"+activity.appId+"&to="+activity.promoApp.getPackageName()+"&campaign=promo_install&action=1";
            NetworkUtils.installApp(activity, activity.promoApp.getUrl(), null, activity.promoApp.getDescription(), params, activity.appType, activity.promoApp.getPackageName());
        }
    }

}
