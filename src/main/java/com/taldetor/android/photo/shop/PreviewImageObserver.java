/*
 * Receives the downloaded preview image and keeps it on the preview activity so onDestroy can
 * recycle it. It then posts a ShopBitmapSetter wrapping a drawable of it to the UI thread.
 */
package com.taldetor.android.photo.shop;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

class PreviewImageObserver implements Observer
{
    final ShopPreviewLoadThread loader;
    
    
    PreviewImageObserver(ShopPreviewLoadThread loader)
    {
        this.loader = loader;
    }
    
    @Override
    public void update(Observable observable, Object data)
    {
        HashMap bitmapMap = (HashMap) data;
        // The map must hold at least one entry; only the first value is used.
        loader.activity.previewBitmap = (Bitmap) bitmapMap.values().toArray()[0];
        if (loader.activity.previewBitmap != null)
        {
            BitmapDrawable ditemThumbnailDrawable = new BitmapDrawable(loader.activity.previewBitmap);
            loader.activity.runOnUiThread(new ShopBitmapSetter(this, ditemThumbnailDrawable));
        }
    }
}
