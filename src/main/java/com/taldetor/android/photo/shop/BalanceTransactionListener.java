/*
 * Receives the result of a balance transaction task and ends the shop balance screen with a result
 * code. On success it returns RESULT_OK (-1). On a failure flagged as reset-content it returns
 * RESULT_CANCELED (0). Both paths dismiss progressDialog2 and log an analytics event.
 */
package com.taldetor.android.photo.shop;

import garteto.account.ApiResponse;
import garteto.account.AppUserTask;
import garteto.account.TaskListener;
import garteto.util.Analytics;
import garteto.util.UpdateDialogs;

class BalanceTransactionListener
  implements TaskListener
{
  final ShopBalanceActivity activity;

  BalanceTransactionListener(ShopBalanceActivity paramShopBalanceActivity)
  {
    this.activity = paramShopBalanceActivity;
  }

  @Override
  public void onTaskFailed(ApiResponse paramApiResponse, Exception paramException)
  {
    // Any other failure is not handled here, so the dialog stays open and the activity keeps
    // running; a response that is not an AppUserTask throws ClassCastException.
    if (((AppUserTask)paramApiResponse).isResetContent())
    {
      UpdateDialogs.dismissDialog(this.activity, this.activity.progressDialog2);
      this.activity.setResult(0);
      this.activity.finish();
      Analytics.getInstance(this.activity).trackEvent("shopBalance:exit");
    }
  }

  @Override
  public void onTaskSucceeded(ApiResponse paramApiResponse)
  {
    UpdateDialogs.dismissDialog(this.activity, this.activity.progressDialog2);
    this.activity.setResult(-1);
    this.activity.finish();
    Analytics.getInstance(this.activity).trackEvent("shopBalance:done");
  }
}
