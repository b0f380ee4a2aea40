/*
 * Click handler that closes the shop activity and logs a "shop:exit" analytics event after calling
 * finish.
 */
package com.taldetor.android.photo.shop;

import android.view.View;

import garteto.util.Analytics;

class ShopExitListener implements View.OnClickListener {

    final ShopActivity activity;

    ShopExitListener(ShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        Analytics.getInstance(activity).logEvent("shop:exit");
    }
}
