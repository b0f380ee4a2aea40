/*
 * Click handler on the shop item screen that logs a promo-code analytics event and then opens a
 * dialog built from the selected item's name, its creation value and a string resource.
 */
package com.taldetor.android.photo.shop;

import android.view.View;
import garteto.util.Analytics;
import garteto.util.DialogHelper;

class PromoCodeClickListener
  implements View.OnClickListener
{
  final ShopItemActivity activity;

  PromoCodeClickListener(ShopItemActivity paramShopItemActivity)
  {
    this.activity = paramShopItemActivity;
  }

  @Override
  public void onClick(View paramView)
  {
    Analytics.getInstance(this.activity).trackEvent("shopItem:promo_code");
    DialogHelper.showDialog(null, this.activity.selectedItem.getName(), this.activity.selectedItem.getCreateAt(), this.activity.getString(2131231370), this.activity, 1111);
  }
}
