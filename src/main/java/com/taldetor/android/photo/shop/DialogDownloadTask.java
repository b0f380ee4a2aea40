/*
 * Shop file download that reports to a ProgressDialog. Each progress update sets the dialog's
 * value from the first Integer it receives. On completion the dialog is dismissed and then the
 * ShopCompletionCallback is notified. The four constructor arguments before the adapter-specific
 * ones are passed unchanged to ShopFileDownloadTask.
 */
package com.taldetor.android.photo.shop;

import android.app.ProgressDialog;

import java.util.HashMap;

class DialogDownloadTask extends ShopFileDownloadTask
{
  final ShopDataLoader manager;
  private final ShopCompletionCallback callback;
  private final ProgressDialog dialog;

  DialogDownloadTask(ShopDataLoader paramShopDataLoader, String paramString1, String paramString2, String paramString3, HashMap paramHashMap, ProgressDialog paramProgressDialog, ShopCompletionCallback paramShopCompletionCallback)
  {
    super(paramString1, paramString2, paramString3, paramHashMap);
    this.manager = paramShopDataLoader;
    this.dialog = paramProgressDialog;
    this.callback = paramShopCompletionCallback;
  }

  /**
   * The result string is ignored; the dialog is dismissed before onFinished, so the callback runs
   * with the dialog already closed.
   */
  protected void onDownloadComplete(String paramString)
  {
    this.dialog.dismiss();
    this.callback.onFinished();
  }

  @Override
  protected void onPostExecute(Object paramObject)
  {
    onDownloadComplete((String)paramObject);
  }

  @Override
  protected void onProgressUpdate(Object[] paramArrayOfObject)
  {
    updateProgress((Integer[])paramArrayOfObject);
  }

  /**
   * Reads only element 0, so an empty progress array throws ArrayIndexOutOfBoundsException.
   */
  protected void updateProgress(Integer[] paramArrayOfInteger)
  {
    this.dialog.setProgress(paramArrayOfInteger[0].intValue());
  }
}
