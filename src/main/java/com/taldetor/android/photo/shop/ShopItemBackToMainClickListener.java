/*
 * Click handler that opens the main screen, finishes the shop item activity and then logs a
 * back-to-main analytics event; the main screen is opened while the activity still exists.
 */
package com.taldetor.android.photo.shop;

import android.view.View;
import garteto.navigation.NavigationUtils;
import garteto.util.Analytics;

class ShopItemBackToMainClickListener
  implements View.OnClickListener
{
  final ShopItemActivity activity;

  ShopItemBackToMainClickListener(ShopItemActivity paramShopItemActivity)
  {
    this.activity = paramShopItemActivity;
  }

  @Override
  public void onClick(View paramView)
  {
    NavigationUtils.openMainScreen(this.activity, null);
    this.activity.finish();
    Analytics.getInstance(this.activity).trackEvent("shopItem:backToMain");
  }
}
