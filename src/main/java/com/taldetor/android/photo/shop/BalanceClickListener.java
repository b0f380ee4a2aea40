/*
 * Click handler that opens the balance screen with request code 13, the code ShopItemActivity
 * treats as its balance request.
 */
package com.taldetor.android.photo.shop;

import android.view.View;

class BalanceClickListener implements View.OnClickListener
{
    final ShopItemActivity activity;
    
    
    BalanceClickListener(ShopItemActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        activity.openBalanceScreen(13);
    }
}
