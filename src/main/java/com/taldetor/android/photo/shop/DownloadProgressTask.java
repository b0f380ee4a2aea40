/*
 * Timer task that polls the shared download percentage in ShopImageCache.categoryCache for a
 * purchase's item type and copies it into the label of the matching feed row. Below 100 the label
 * becomes, for example, "42%" and a refresh is posted to the UI thread. At 100 it reloads the shop
 * categories, clears the label, stores false in packageCache, posts a refresh and cancels itself.
 */
package com.taldetor.android.photo.shop;

import android.app.Activity;

import java.util.TimerTask;

import garteto.model2.Purchase;
import garteto.imageloader.FeedAdapter;
import garteto.imageloader.FeedEntry;

class DownloadProgressTask extends TimerTask
{
  final ShopDataLoader manager;
  private final Activity activity;
  private final FeedAdapter adapter;
  private final int position;
  private final Purchase product;

  DownloadProgressTask(ShopDataLoader paramShopDataLoader, Purchase paramPurchase, Activity paramActivity, FeedAdapter paramFeedAdapter, int paramInt)
  {
    this.manager = paramShopDataLoader;
    this.product = paramPurchase;
    this.activity = paramActivity;
    this.adapter = paramFeedAdapter;
    this.position = paramInt;
  }

  @Override
  public void run()
  {
    // The cached value is unboxed, so a missing key throws NullPointerException; a percentage must
    // be stored before the task is scheduled.
    if (((Integer)ShopImageCache.categoryCache.get(this.product.getItemType())).intValue() == 100)
    {
      this.manager.loadShopCategories(this.activity, this.adapter, true, this.position);
      ((FeedEntry)this.adapter.getItem(this.adapter.indexOfLabel(this.product.getItemType()))).setLabel("");
      ShopImageCache.packageCache.put(this.product.getItemType(), Boolean.valueOf(false));
      this.activity.runOnUiThread(new CompletionRefreshRunnable(this, this.adapter));
      // Cancelling stops further timer runs, so the reload and the label reset happen once.
      cancel();
    }
    else
    {
      ((FeedEntry)this.adapter.getItem(this.adapter.indexOfLabel(this.product.getItemType()))).setLabel(ShopImageCache.categoryCache.get(this.product.getItemType()) + "%");
      // Adapter refreshes are posted with runOnUiThread because a java.util.Timer runs its tasks
      // on its own background thread.
      this.activity.runOnUiThread(new AdapterRefreshRunnable(this, this.adapter));
    }
  }
}
