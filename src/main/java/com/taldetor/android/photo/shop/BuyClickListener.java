package com.taldetor.android.photo.shop;

import android.view.View;

import garteto.model2.Player;
import garteto.util.Analytics;

/**
 * Attached to the use button with the wallet read when the view was filled.
 */
class BuyClickListener implements View.OnClickListener
{
    final ShopItemActivity activity;
    private final Player wallet;
    
    
    BuyClickListener(ShopItemActivity activity, Player wallet)
    {
        this.activity = activity;
        this.wallet = wallet;
    }
    
    /**
     * The balance is compared with getPrice(), not priceTier. Code 14 (buyRequestCode) makes
     * onActivityResult retry the buy after a top-up.
     */
    @Override
    public void onClick(View v)
    {
        // Check if user has the item already downloaded
        if (activity.isOwned)
        {
            Analytics.getInstance(activity).trackEvent("shopItem:download");
            // Owned items are only downloaded; the message goes to ShopItemTitleSetter.
            activity.downloadPackage("Package is downloaded and ready to use");
        } else
        {
            // Check if user has enough balance first
            if (wallet.getBalance() < activity.selectedItem.getPrice())
            {
                // User does not have enough balance so goto balance page first
                activity.openBalanceScreen(14);
            } else
            {
                // User already has enough balance so go ahead and submit the transaction
                activity.buyItem();
            }
        }
    }
}
