/*
 * Click handler that cancels promo code entry: it sets RESULT_CANCELED before calling finish, so
 * the calling activity receives it, then logs an analytics event.
 */
package com.taldetor.android.photo.shop;

import android.app.Activity;
import android.view.View;

import garteto.util.Analytics;

class ShopPromoCodeCancelListener implements View.OnClickListener {

    final ShopPromoCodeActivity activity;

    ShopPromoCodeCancelListener(ShopPromoCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
        Analytics.getInstance(activity).logEvent("shopPromoCode:cancel");
    }

}
