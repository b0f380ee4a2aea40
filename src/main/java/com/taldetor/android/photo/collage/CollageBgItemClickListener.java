/*
 * Routes a tap in the background grid either to a shop item or to a downloadable background.
 * Positions below the activity's shopItemCount are shop items. A shop item whose position reaches
 * its category's free count opens ShopItemActivity with request code 13; any other shop item is
 * loaded. Positions at or above shopItemCount start a download.
 */
package com.taldetor.android.photo.collage;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.taldetor.android.photo.shop.ShopItemActivity;

import java.util.Iterator;

import garteto.imageloader.FeedEntry;
import garteto.model2.ShopCategoryInfo;
import garteto.ads.AdConfig;
import garteto.util.Analytics;

import org.json.JSONException;
import org.json.JSONObject;

class CollageBgItemClickListener implements AdapterView.OnItemClickListener {
	
	final SelectCollageBgActivity activity;
	
	CollageBgItemClickListener(SelectCollageBgActivity activity)
	{
		this.activity = activity;
	}
	
    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int n, final long n2) {
        if (n < this.activity.shopItemCount) {
            this.activity.selectedItem = (FeedEntry)this.activity.shopItems.get(n);
            final Iterator<ShopCategoryInfo> iterator = this.activity.shopCategories.iterator();
            // -1 means no category matched, and the item is then loaded directly. A match sets the
            // value to 0 first, so a locked category or unreadable JSON sends every position to
            // the shop. When several categories match, the last one wins.
            int int1 = -1;
            while (iterator.hasNext()) {
                final ShopCategoryInfo shopCategoryInfo = iterator.next();
                if (this.activity.selectedItem.getExtra().equals(shopCategoryInfo.getShopItemId())) {
                    int1 = 0;
                    try {
                        final JSONObject jsonObject = new JSONObject(shopCategoryInfo.getJsonData());
                        if (AdConfig.isLocked(shopCategoryInfo.getShopItemId())) {
                            continue;
                        }
                        // Example: a free count of 3 loads positions 0 to 2 and sends position 3
                        // onward to the shop.
                        int1 = jsonObject.getInt("collage_bg_free_count");
                    }
                    catch (JSONException ex) {}
                }
            }
            if (int1 != -1 && n >= int1) {
                final Intent intent = new Intent(this.activity, ShopItemActivity.class);
                intent.putExtra("selectedShopItemId", this.activity.selectedItem.getExtra());
                intent.putExtra("from", this.activity.getPackageName());
                this.activity.startActivityForResult(intent, 13);
            }
            else {
            	this.activity.loadShopItem(this.activity.selectedItem.getCaption(), this.activity.selectedItem.getExtra(), this.activity.selectedItem.getData());
                Analytics.getInstance(this.activity).trackEvent("collageBg:load_shop_item");
            }
        }
        else {
            // Downloadable entries follow the shop items, so with 5 shop items, position 7 starts
            // download index 2.
            this.activity.startDownload(n - this.activity.shopItemCount);
            Analytics.getInstance(this.activity).trackEvent("collageBg:start_download");
        }
    }
}
