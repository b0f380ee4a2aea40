/*
 * List adapter over ShopActivity's items list, where each entry is a ShopCategoryInfo. Each row
 * shows a title, a thumbnail and a price badge. Every getView call resets both images and starts
 * two ImageDownloadThreads, which deliver their bitmaps through the activity acting as
 * IconLoadCallback. Count and item lookups read the activity's list directly, so the adapter must
 * be notified whenever that list changes.
 */
package com.taldetor.android.photo.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import garteto.model2.ShopCategoryInfo;

public class ShopItemsAdapter extends BaseAdapter
{
  final ShopActivity activity;
  private Context context = null;

  public ShopItemsAdapter(ShopActivity paramShopActivity, Context paramContext)
  {
    this.activity = paramShopActivity;
    this.context = paramContext;
  }

  @Override
  public final int getCount()
  {
    return this.activity.items.size();
  }

  @Override
  public final Object getItem(int paramInt)
  {
    return this.activity.items.get(paramInt);
  }

  @Override
  public final long getItemId(int paramInt)
  {
    // The position is used as the id, so ids change when the list is reordered or when items are
    // inserted or removed.
    return paramInt;
  }

  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    ItemViewHolder localItemViewHolder;
    ShopCategoryInfo localShopCategoryInfo = (ShopCategoryInfo)this.activity.items.get(paramInt);
    // For a base path P and id 7, the badge URL is P + "price_coin_7.png"; the thumbnail URL is P
    // + image name + ".jpg".
    String str1 = localShopCategoryInfo.getBasePath() + "price_coin_" + localShopCategoryInfo.getId() + ".png";
    String str2 = localShopCategoryInfo.getBasePath() + localShopCategoryInfo.getImageName() + ".jpg";
    // A recycled row reuses the holder stored in its tag, so findViewById runs only when a row is
    // first inflated.
    if (paramView == null)
    {
      paramView = LayoutInflater.from(this.context).inflate(2130903168, null);
      paramView.setClickable(true);
      localItemViewHolder = new ItemViewHolder();
      localItemViewHolder.thumbnailView = ((ImageView)paramView.findViewById(2131428097));
      localItemViewHolder.badgeView = ((ImageView)paramView.findViewById(2131428098));
      localItemViewHolder.titleView = ((TextView)paramView.findViewById(2131428099));
      paramView.setTag(localItemViewHolder);
    }
    else
    {
      localItemViewHolder = (ItemViewHolder)paramView.getTag();
    }
    // A recycled row still shows the previous item's images, so both images are reset before the
    // new downloads finish.
    localItemViewHolder.thumbnailView.setImageResource(2130837964);
    localItemViewHolder.badgeView.setImageDrawable(null);
    localItemViewHolder.titleView.setText(localShopCategoryInfo.getTitle());
    // Each download thread starts itself in its constructor
    new ImageDownloadThread(this.activity, str2, localShopCategoryInfo.getImageName() + ".jpg", this.activity, localItemViewHolder.thumbnailView);
    new ImageDownloadThread(this.activity, str1, "price_coin_" + localShopCategoryInfo.getId() + ".png", this.activity, localItemViewHolder.badgeView);
    // A new listener is attached on every bind so that it carries this row's current position.
    paramView.setOnClickListener(new ShopItemClickListener(this, paramInt));
    return paramView;
  }
}
