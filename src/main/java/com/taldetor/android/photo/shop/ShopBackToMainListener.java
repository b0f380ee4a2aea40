/*
 * Click handler that leaves the shop for the main screen: it opens the main screen first, then
 * finishes the shop activity and logs a "shop:backToMain" analytics event.
 */
package com.taldetor.android.photo.shop;

import android.view.View;

import garteto.navigation.NavigationUtils;
import garteto.util.Analytics;

class ShopBackToMainListener implements View.OnClickListener {

    final ShopActivity activity;

    ShopBackToMainListener(ShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        NavigationUtils.openMainScreen(activity, null);
        activity.finish();
        Analytics.getInstance(activity).logEvent("shop:backToMain");
    }
}
