/*
 * Click handler for the preview button: logs a "shopItem:preview" event, then asks
 * ShopItemActivity to open the preview screen.
 */
package com.taldetor.android.photo.shop;

import android.view.View;

import garteto.util.Analytics;

class PreviewClickListener implements View.OnClickListener
{
    final ShopItemActivity activity;
    
    
    PreviewClickListener(ShopItemActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        Analytics.getInstance(activity).trackEvent("shopItem:preview");
        activity.openPreview();
    }
}
