/*
 * Background thread that fetches the item picture from the activity's itemImageUrl and hands it to
 * a ShopIconObserver; updateItemView sets that URL before start().
 */
package com.taldetor.android.photo.shop;

import garteto.util.NetworkUtils;

class ItemImageThread extends Thread
{
    final ShopItemActivity activity;
    
    
    ItemImageThread(ShopItemActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void run()
    {
        NetworkUtils.loadBitmap(activity.itemImageUrl, false, true, null, null, new ShopIconObserver(this));
    }
}
