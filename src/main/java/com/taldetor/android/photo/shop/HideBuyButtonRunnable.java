/*
 * Hides the item page's buy button. For a priced item (tier not 0) it also puts the
 * already-purchased text in the use-amount view, matching what updateItemView shows for owned
 * items.
 */
package com.taldetor.android.photo.shop;

import com.taldetor.android.photo.R;

import android.view.View;
import android.widget.TextView;

class HideBuyButtonRunnable implements Runnable
{
    final ShopItemPurchaseListener owner;
    
    
    HideBuyButtonRunnable(ShopItemPurchaseListener owner)
    {
        this.owner = owner;
    }
    
    @Override
    public void run()
    {
        owner.activity.buyButton.setVisibility(View.GONE);
        if (owner.activity.priceTier != 0)
        {
            ((TextView) owner.activity.findViewById(R.id.use_amount))
                    .setText(owner.activity.getString(R.string.shop_text_item_already_purchased));
        }
    }
}
