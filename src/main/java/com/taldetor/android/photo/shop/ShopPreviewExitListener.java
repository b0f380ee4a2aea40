/*
 * Click handler that closes the item preview activity and logs a "shopPreview:exit" analytics
 * event after calling finish.
 */
package com.taldetor.android.photo.shop;

import android.view.View;

import garteto.util.Analytics;

class ShopPreviewExitListener implements View.OnClickListener {
    final ShopItemPreviewActivity activity;

    ShopPreviewExitListener(ShopItemPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        Analytics.getInstance(activity).logEvent("shopPreview:exit");
    }
}
