/*
 * Shop file download tied to every list row whose label equals productId. Each progress update
 * rewrites those labels to a percentage. On completion it reloads the shop categories, clears the
 * labels and records false in packageCache. Rows are found by scanning the adapter each time
 * rather than by a stored index.
 */
package com.taldetor.android.photo.shop;

import android.app.Activity;

import java.util.HashMap;

import garteto.imageloader.FeedAdapter;
import garteto.imageloader.FeedEntry;

class ProgressDownloadTask extends ShopFileDownloadTask
{
  final ShopDataLoader manager;
  private final Activity activity;
  private final FeedAdapter adapter;
  private final int position;
  private final String productId;

  ProgressDownloadTask(ShopDataLoader paramShopDataLoader, String paramString1, String paramString2, String paramString3, HashMap paramHashMap, FeedAdapter paramFeedAdapter, String paramString4, Activity paramActivity, int paramInt)
  {
    super(paramString1, paramString2, paramString3, paramHashMap);
    this.manager = paramShopDataLoader;
    this.adapter = paramFeedAdapter;
    this.productId = paramString4;
    this.activity = paramActivity;
    this.position = paramInt;
  }

  /**
   * Rows with a null label are skipped; if several rows match, loadShopCategories and
   * notifyDataSetChanged run once for each match.
   */
  protected void onDownloadComplete(String paramString)
  {
    int i = 0;
    while (i < this.adapter.getCount())
    {
      if ((this.adapter.getLabel(i) != null) && (this.adapter.getLabel(i).equals(this.productId)))
      {
        this.manager.loadShopCategories(this.activity, this.adapter, true, this.position);
        ((FeedEntry)this.adapter.getItem(i)).setLabel("");
        ShopImageCache.packageCache.put(this.adapter.getLabel(i), Boolean.valueOf(false));
        this.adapter.notifyDataSetChanged();
      }
      i++;
    }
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
   * Only the first Integer is used: a progress value of 42 sets each matching row's label to "42%"
   * and refreshes the adapter once for each match.
   */
  protected void updateProgress(Integer[] paramArrayOfInteger)
  {
    int i = 0;
    while (i < this.adapter.getCount())
    {
      if ((this.adapter.getLabel(i) != null) && (this.adapter.getLabel(i).equals(this.productId)))
      {
        ((FeedEntry)this.adapter.getItem(i)).setLabel(paramArrayOfInteger[0] + "%");
        this.adapter.notifyDataSetChanged();
      }
      i++;
    }
  }
}
