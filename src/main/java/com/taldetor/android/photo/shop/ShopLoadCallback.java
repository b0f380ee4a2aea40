package com.taldetor.android.photo.shop;

import android.widget.GridView;

import garteto.account.ApiResponse;
import garteto.account.AppUserTask;
import garteto.account.TaskListener;
import garteto.util.ToastUtils;
import garteto.util.UpdateDialogs;

/**
 * Fills the shop grid when the item request ends. The progress dialog is dismissed whenever the
 * request ends.
 */
class ShopLoadCallback implements TaskListener{
    final ShopActivity activity;
    private final GridView gridView;
    
    ShopLoadCallback(ShopActivity activity, GridView gridView) {
        this.activity = activity;
        this.gridView = gridView;
    }
    
    @Override
    public void onTaskSucceeded(ApiResponse response) {
        // Only an OK response replaces the items and the adapter; any other response leaves the
        // grid as it is and shows a message.
        final boolean success = ((AppUserTask)response).isOk();
        if (success) {
            // Ad remover items are sorted first before the adapter is built.
            activity.items = activity.sortAdRemoverFirst(((AppUserTask)response).getShopItems());
            ShopItemsAdapter listAdapter = new ShopItemsAdapter(activity,activity);
            gridView.setAdapter(listAdapter);
        } else {
            ToastUtils.showToast(activity, "Sorry, the shop items could not be loaded.");
        }
        UpdateDialogs.dismissDialogSafely(activity, activity.progressDialog);
    }

    @Override
    public void onTaskFailed(ApiResponse response, Exception ex) {
        UpdateDialogs.dismissDialogSafely(activity, activity.progressDialog);
        ToastUtils.showToast(activity, "Sorry, "+ex.getMessage());
    }

}
