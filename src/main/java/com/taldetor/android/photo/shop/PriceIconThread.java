/*
 * Background thread that fetches the coin price icon from priceIconUrl, which updateItemView sets
 * before start(), and passes it to a BitmapUiObserver.
 */
package com.taldetor.android.photo.shop;

import garteto.util.NetworkUtils;

class PriceIconThread extends Thread
{
    final ShopItemActivity activity;
    
    
    PriceIconThread(ShopItemActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void run()
    {
        NetworkUtils.loadBitmap(activity.priceIconUrl, false, true, null, null, new BitmapUiObserver(this));
    }
}
