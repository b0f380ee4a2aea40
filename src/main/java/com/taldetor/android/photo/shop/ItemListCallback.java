/*
 * Handles the shop item list reply for ShopItemActivity. It refreshes the balance, picks the item
 * whose id matches the requested one, marks it owned if the stored purchases contain that id, and
 * redraws the item view. Errors from reading purchases are printed and the view is still redrawn.
 * A failed task is only logged.
 */
package com.taldetor.android.photo.shop;

import java.text.ParseException;
import java.util.ArrayList;

import com.taldetor.android.AppLog;
import garteto.account.ApiResponse;
import garteto.account.AppUserTask;
import garteto.account.TaskListener;
import garteto.model2.Purchase;
import garteto.model2.ShopCategoryInfo;
import garteto.ads.AdConfig;

import org.json.JSONException;

class ItemListCallback implements TaskListener
{
    final ShopItemActivity activity;
    
    
    ItemListCallback(ShopItemActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onTaskSucceeded(ApiResponse taskResponse)
    {
        // First update the balance
        activity.refreshBalance();
        
        final AppUserTask appUserTask = (AppUserTask) taskResponse;
        if (appUserTask.isOk())
        {
            final ArrayList<ShopCategoryInfo> items = appUserTask.getShopItems();
            
            for (ShopCategoryInfo item : items)
            {
                // With duplicate ids the last match wins, because the loop doesn't stop at the
                // first one; with no match selectedItem keeps its earlier value.
                if (item.getId().equals(activity.selectedItemId))
                {
                    activity.selectedItem = item;
                }
            }
            
            try
            {
                final ArrayList<Purchase> ownedItems = AdConfig.getPurchases();
                for (int i = 0; i < ownedItems.size(); i++)
                {
                    if (ownedItems.get(i).getItemId().equals(activity.selectedItem.getId()))
                    {
                        // Only ever sets the flag to true, so a list without the item leaves
                        // whatever value the activity already had.
                        activity.isOwned = true;
                    }
                }
            } catch (JSONException e)
            {
                e.printStackTrace();
            } catch (ParseException e)
            {
                e.printStackTrace();
            }
            
            // Update item view
            activity.updateItemView();
        }
    }
    
    @Override
    public void onTaskFailed(ApiResponse taskResponse, Exception exception)
    {
        // Log the error.
        AppLog.error(AppLog.TAG, exception.getMessage());
    }
}
