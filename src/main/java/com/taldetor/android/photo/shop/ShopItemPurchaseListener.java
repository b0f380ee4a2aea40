/*
 * Handles the outcome of a shop item purchase task. On success, each status check on the response
 * is tested on its own. An OK status shows a message, hides the buy button, saves the item and
 * returns RESULT_OK when a referrer is set. Every other status dismisses the progress dialog and
 * shows a toast, and the no-content status also opens the balance screen. A reset-content failure
 * dismisses the dialog, shows a toast and refreshes the balance.
 */
package com.taldetor.android.photo.shop;

import garteto.account.ApiResponse;
import garteto.account.AppUserTask;
import garteto.account.TaskListener;
import garteto.ads.AdConfig;
import garteto.util.ToastUtils;
import garteto.util.UpdateDialogs;

class ShopItemPurchaseListener
  implements TaskListener
{
  final ShopItemActivity activity;

  ShopItemPurchaseListener(ShopItemActivity paramShopItemActivity)
  {
    this.activity = paramShopItemActivity;
  }

  @Override
  public void onTaskFailed(ApiResponse paramApiResponse, Exception paramException)
  {
    // Failures that are not reset-content are not handled here, so the progress dialog stays up.
    if (((AppUserTask)paramApiResponse).isResetContent())
    {
      UpdateDialogs.dismissDialog(this.activity, this.activity.progressDialog);
      ToastUtils.showShort(this.activity, "Failed communicating with servers.");
      this.activity.refreshBalance();
    }
  }

  @Override
  public void onTaskSucceeded(ApiResponse paramApiResponse)
  {
    String str;
    // The status checks are separate ifs, not else-if, so a response that matches several statuses
    // runs every matching branch.
    if (((AppUserTask)paramApiResponse).isOk())
    {
      // The message is shown when referrer is null, or when it is empty and AdConfig reports the
      // item's package as ready; a non-empty referrer skips the message.
      if ((this.activity.referrer == null) || ((this.activity.referrer.equals("")) && (AdConfig.isPackageReady(this.activity.selectedItem.getBaseUrl()))))
      {
        // A priceTier of 0 gets the "downloaded" text; any other value gets the thank-you text.
        if (this.activity.priceTier == 0)
          str = "Package is downloaded and ready to use";
        else
          str = "Thank you for purchase!";
        this.activity.showMessage(str);
      }
      // The buy button is hidden through runOnUiThread, which keeps the view change on the UI
      // thread whatever thread delivers this result.
      this.activity.runOnUiThread(new HideBuyButtonRunnable(this));
      AdConfig.savePurchasedItem(this.activity.selectedItem);
      // Opened from another screen: report success back to it
      if ((this.activity.referrer != null) && (!this.activity.referrer.equals("")))
      {
        this.activity.setResult(-1);
        this.activity.finish();
      }
    }
    if (((AppUserTask)paramApiResponse).isNonAuthoritative())
    {
      UpdateDialogs.dismissDialog(this.activity, this.activity.progressDialog);
      ToastUtils.showShort(this.activity, "Sorry this item not available in the stock.");
    }
    if (((AppUserTask)paramApiResponse).isNoContent())
    {
      UpdateDialogs.dismissDialog(this.activity, this.activity.progressDialog);
      ToastUtils.showLong(this.activity, "Sorry your ballance is low please add coins.");
      this.activity.openBalanceScreen(14);
    }
    if (((AppUserTask)paramApiResponse).isResetContent())
    {
      UpdateDialogs.dismissDialog(this.activity, this.activity.progressDialog);
      ToastUtils.showShort(this.activity, "Something happened, transaction rolled back.");
    }
    if (((AppUserTask)paramApiResponse).isAccepted())
    {
      UpdateDialogs.dismissDialog(this.activity, this.activity.progressDialog);
      ToastUtils.showShort(this.activity, "Sorry we couldn't identify you in our database.");
    }
    if (((AppUserTask)paramApiResponse).isCreated())
    {
      UpdateDialogs.dismissDialog(this.activity, this.activity.progressDialog);
      ToastUtils.showLong(this.activity, "Sorry but it seems your application is not genius. Please make sure you install it from well known marked such Google, Amazon..");
    }
  }
}
