/*
 * Callback interface that DialogDownloadTask calls once its download has finished and its progress
 * dialog has been dismissed.
 */
package com.taldetor.android.photo.shop;

public abstract interface ShopCompletionCallback
{
  public abstract void onFinished();
}
