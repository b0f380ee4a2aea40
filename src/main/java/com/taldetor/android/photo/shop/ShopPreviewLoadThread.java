/*
 * Worker thread that downloads the activity's previewUrl through NetworkUtils, reporting the
 * result to a PreviewImageObserver built from this thread.
 */
package com.taldetor.android.photo.shop;

import garteto.util.NetworkUtils;

class ShopPreviewLoadThread extends Thread {
    final ShopItemPreviewActivity activity;
    
    ShopPreviewLoadThread(ShopItemPreviewActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {                 
        NetworkUtils.downloadBitmap(activity.previewUrl, false, true, null, null,
                new PreviewImageObserver(this));
    }
}
