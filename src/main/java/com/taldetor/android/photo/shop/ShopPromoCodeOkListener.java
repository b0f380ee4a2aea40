/*
 * Click handler that confirms promo code entry: it saves the typed text on the activity, and if it
 * is empty shows a toast and stays open. Otherwise it puts the code into the activity's intent as
 * the "promoCode" extra, returns RESULT_OK with it, finishes and logs an event.
 */
package com.taldetor.android.photo.shop;

import com.taldetor.android.photo.R;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import garteto.util.Analytics;
import garteto.util.ToastUtils;

class ShopPromoCodeOkListener implements View.OnClickListener {

    final ShopPromoCodeActivity activity;

    ShopPromoCodeOkListener(ShopPromoCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.enteredPromoCode = ((EditText) activity.findViewById(R.id.promo_code)).getText().toString();
        // Only the exact empty string is rejected; text made only of spaces is not trimmed and is
        // returned.
        if (activity.enteredPromoCode.equals("")) {
            ToastUtils.showToast(activity, activity.getString(R.string.shop_promo_code_didnt_check));
        } else {
            activity.intent.putExtra("promoCode", activity.enteredPromoCode);
            activity.setResult(Activity.RESULT_OK, activity.intent);
            activity.finish();
            Analytics.getInstance(activity).logEvent("shopPromoCode:ok");
        }
    }

}
