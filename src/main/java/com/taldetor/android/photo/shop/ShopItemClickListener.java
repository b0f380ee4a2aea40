/*
 * Opens the detail screen for the tapped grid position, passing that item's id as the
 * selectedShopItemId extra that ShopItemActivity needs to load it; uses request code 114.
 */
package com.taldetor.android.photo.shop;

import android.content.Intent;
import android.view.View;

import garteto.model2.ShopCategoryInfo;
import garteto.util.Analytics;

class ShopItemClickListener implements View.OnClickListener
{
    final ShopItemsAdapter owner;
    private final int position;
    
    
    ShopItemClickListener(ShopItemsAdapter owner, int position)
    {
        this.owner = owner;
        this.position = position;
    }
    
    @Override
    public void onClick(View v)
    {
        Analytics.getInstance(owner.activity).trackEvent("shop:itemSelect");
        Intent intent = new Intent(owner.activity, ShopItemActivity.class);
        // position must be a valid index into owner.activity.items.
        intent.putExtra("selectedShopItemId", ((ShopCategoryInfo) owner.activity.items.get(position)).getId());
        // Go to details page for selected item
        owner.activity.startActivityForResult(intent, 114);
    }
}
