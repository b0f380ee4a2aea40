/*
 * Click handler that delegates straight to ShopItemActivity.redeemPromoCode and keeps no state of
 * its own.
 */
package com.taldetor.android.photo.shop;

import android.view.View;

class ShopItemRetryClickListener
  implements View.OnClickListener
{
  final ShopItemActivity activity;

  ShopItemRetryClickListener(ShopItemActivity paramShopItemActivity)
  {
    this.activity = paramShopItemActivity;
  }

  @Override
  public void onClick(View paramView)
  {
    this.activity.redeemPromoCode();
  }
}
