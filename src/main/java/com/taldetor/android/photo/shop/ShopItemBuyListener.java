/*
 * Click handler for buying the selected item: if the player's balance in currency 1 is below the
 * item's price, it opens the balance screen with 14; otherwise, including an equal balance, it
 * buys.
 */
package com.taldetor.android.photo.shop;

import android.view.View;

import garteto.model2.Player;

class ShopItemBuyListener implements View.OnClickListener {

    final ShopItemActivity activity;

    final private Player player;

    ShopItemBuyListener(ShopItemActivity activity, Player player) {
        this.activity = activity;
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        if (player.getBalanceCurrency1() < activity.selectedItem.getPrice()) {
            activity.openBalanceScreen(14);
        } else {
            activity.buyItem();
        }

    }

}
