/*
 * Click handler that closes the shop balance screen, finishing the activity before it logs a close
 * event to analytics.
 */
package com.taldetor.android.photo.shop;

import android.view.View;
import garteto.util.Analytics;

class BalanceCloseClickListener
  implements View.OnClickListener
{
  final ShopBalanceActivity activity;

  BalanceCloseClickListener(ShopBalanceActivity paramShopBalanceActivity)
  {
    this.activity = paramShopBalanceActivity;
  }

  @Override
  public void onClick(View paramView)
  {
    this.activity.finish();
    Analytics.getInstance(this.activity).trackEvent("shopBalance:close");
  }
}
