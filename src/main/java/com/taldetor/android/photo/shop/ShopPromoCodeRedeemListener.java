/*
 * Click handler that opens a text input dialog showing the item's name, its description and the
 * promo code hint, passing the activity and 1111 along.
 */
package com.taldetor.android.photo.shop;

import com.taldetor.android.photo.R;

import android.view.View;

import garteto.util.DialogHelper;

class ShopPromoCodeRedeemListener implements View.OnClickListener {

    final ShopPromoCodeActivity activity;

    ShopPromoCodeRedeemListener(ShopPromoCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogHelper.showInputDialog(null, activity.itemName, activity.itemDesc,
                activity.getString(R.string.shop_promo_code_hint),
                activity, 1111);
    }
}
