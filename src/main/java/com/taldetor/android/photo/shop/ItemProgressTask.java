/*
 * Timer task that polls the shared download percentage in ShopImageCache.categoryCache for a
 * category's image name and copies it into the matching feed row's label. Below 100 it writes, for
 * example, "75%" and posts ShopAdapterRefresherAlt to the UI thread. At 100 it reloads the shop
 * categories, clears the label, stores false in packageCache, posts ShopAdapterRefresher and
 * cancels itself.
 */
package com.taldetor.android.photo.shop;

import android.app.Activity;

import java.util.TimerTask;

import garteto.model2.ShopCategoryInfo;
import garteto.imageloader.FeedAdapter;
import garteto.imageloader.FeedEntry;

class ItemProgressTask extends TimerTask
{
  final ShopDataLoader manager;
  private final Activity activity;
  private final FeedAdapter adapter;
  private final int position;
  private final ShopCategoryInfo product;

  ItemProgressTask(ShopDataLoader paramShopDataLoader, ShopCategoryInfo paramShopCategoryInfo, Activity paramActivity, FeedAdapter paramFeedAdapter, int paramInt)
  {
    this.manager = paramShopDataLoader;
    this.product = paramShopCategoryInfo;
    this.activity = paramActivity;
    this.adapter = paramFeedAdapter;
    this.position = paramInt;
  }

  @Override
  public void run()
  {
    // Unboxing the cached value throws NullPointerException if no percentage has been stored for
    // this image name yet.
    if (((Integer)ShopImageCache.categoryCache.get(this.product.getImageName())).intValue() == 100)
    {
      this.manager.loadShopCategories(this.activity, this.adapter, true, this.position);
      ((FeedEntry)this.adapter.getItem(this.adapter.indexOfLabel(this.product.getImageName()))).setLabel("");
      ShopImageCache.packageCache.put(this.product.getImageName(), Boolean.valueOf(false));
      this.activity.runOnUiThread(new ShopAdapterRefresher(this, this.adapter));
      // Cancelling ends the timer schedule for this task, so the completion steps run only once.
      cancel();
    }
    else
    {
      ((FeedEntry)this.adapter.getItem(this.adapter.indexOfLabel(this.product.getImageName()))).setLabel(ShopImageCache.categoryCache.get(this.product.getImageName()) + "%");
      // The adapter is refreshed through runOnUiThread because the timer thread must not touch
      // list views directly.
      this.activity.runOnUiThread(new ShopAdapterRefresherAlt(this, this.adapter));
    }
  }
}
