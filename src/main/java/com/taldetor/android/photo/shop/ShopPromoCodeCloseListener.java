/*
 * Click handler that closes promo code entry without setting a result, so the caller gets whatever
 * result was already set.
 */
package com.taldetor.android.photo.shop;

import android.view.View;

import garteto.util.Analytics;

class ShopPromoCodeCloseListener implements View.OnClickListener {

    final ShopPromoCodeActivity activity;

    ShopPromoCodeCloseListener(ShopPromoCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        Analytics.getInstance(activity).logEvent("shopPromoCode:close");
    }
}
