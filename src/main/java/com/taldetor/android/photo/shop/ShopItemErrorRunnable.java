/*
 * Runnable that shows the connection error toast for a failed purchase and then refreshes the
 * activity's balance display.
 */
package com.taldetor.android.photo.shop;

import com.taldetor.android.photo.R;

import garteto.util.ToastUtils;

class ShopItemErrorRunnable implements Runnable{
    final ShopItemActivity activity;

    ShopItemErrorRunnable(ShopItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ToastUtils.showToast(activity,R.string.connection_error_buy_item);
        activity.refreshBalance();
    }
}
