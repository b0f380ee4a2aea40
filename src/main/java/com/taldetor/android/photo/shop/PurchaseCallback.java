/*
 * Reply handler for redeemPromoCode's transaction on the item page. It closes the progress dialog,
 * refreshes the shown balance, and redraws the item only when the server reports success.
 */
package com.taldetor.android.photo.shop;

import com.taldetor.android.AppLog;
import garteto.account.ApiResponse;
import garteto.account.AppUserTask;
import garteto.account.TaskListener;
import garteto.util.UpdateDialogs;

class PurchaseCallback implements TaskListener
{
    final ShopItemActivity activity;
    
    
    PurchaseCallback(ShopItemActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onTaskSucceeded(ApiResponse taskResponse)
    {
        // Dismissed first so the dialog closes whether or not the reply is OK.
        UpdateDialogs.dismissDialogSafely(activity, activity.progressDialog);
        
        // First update the balance
        activity.refreshBalance();
        
        final AppUserTask appUserTask = (AppUserTask) taskResponse;
        
        if (appUserTask.isOk())
        {
            // Transaction was successful so update the item view
            activity.updateItemView();
        }
    }
    
    @Override
    public void onTaskFailed(ApiResponse taskResponse, Exception exception)
    {
        // Log the error.
        AppLog.error(AppLog.TAG, exception.getMessage());
        
        // The failure path also closes the dialog so the screen isn't left blocked.
        UpdateDialogs.dismissDialogSafely(activity, activity.progressDialog);
    }
}
