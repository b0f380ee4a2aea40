/*
 * Runnable that asks the item activity to refresh its balance display.
 */
package com.taldetor.android.photo.shop;

class ShopItemRefreshRunnable implements Runnable{
    final ShopItemActivity activity;

    ShopItemRefreshRunnable(ShopItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshBalance();
    }
}
