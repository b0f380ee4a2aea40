/*
 * Click handler that finishes the shop item activity and then logs an exit event to analytics.
 */
package com.taldetor.android.photo.shop;

import android.view.View;
import garteto.util.Analytics;

class ShopItemExitClickListener
  implements View.OnClickListener
{
  final ShopItemActivity activity;

  ShopItemExitClickListener(ShopItemActivity paramShopItemActivity)
  {
    this.activity = paramShopItemActivity;
  }

  @Override
  public void onClick(View paramView)
  {
    this.activity.finish();
    Analytics.getInstance(this.activity).trackEvent("shopItem:exit");
  }
}
