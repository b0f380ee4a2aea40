/*
 * Background thread that waits 800 ms and then submits the activity's invoice id and payment note
 * through the given AppUserTask.
 */
package com.taldetor.android.photo.shop;

import garteto.account.AppUserTask;

class DelayedPurchaseThread extends Thread
{
  final ShopBalanceActivity activity;
  private final AppUserTask billingResponse;

  DelayedPurchaseThread(ShopBalanceActivity paramShopBalanceActivity, AppUserTask paramAppUserTask)
  {
    this.activity = paramShopBalanceActivity;
    this.billingResponse = paramAppUserTask;
  }

  @Override
  public void run()
  {
    try
    {
      // If the thread is interrupted, the stack trace is printed and the submission goes ahead at
      // once, without the rest of the delay.
      Thread.sleep(800L);
    }
    catch (InterruptedException localInterruptedException)
    {
      localInterruptedException.printStackTrace();
    }
    this.billingResponse.submitAppUser(this.activity.invoiceId, "xndzor", 0, "000", this.activity.paymentNote);
  }
}
